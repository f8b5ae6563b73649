/*
 * Holds a single final reference to an AddViewImpl, set once at construction.
 */
package com.samsung.android.app.reminder.ui.detail.add;

public final class PresenterHolder {
    public final AddViewImpl presenter;

    public PresenterHolder(AddViewImpl presenter) {
        this.presenter = presenter;
    }
}
