/*
 * Wraps one MainListActivity in a final field that is set once at construction.
 */
package com.samsung.android.app.reminder.ui.list.main;

public final class ActivityHolder {
    public final MainListActivity activity;

    public ActivityHolder(MainListActivity activity) {
        this.activity = activity;
    }
}
