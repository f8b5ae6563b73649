/*
 * Plain mutable holder that lets the add screen's listeners and adapters share its context,
 * presenter, popup and space adapter.
 */
package com.samsung.android.app.reminder.ui.detail.add;

import android.content.Context;

public final class AddViewState {
    public Context context;
    public ui.addreminder.AddReminderListener component;
    public androidx.appcompat.widget.ListPopupWindow toolbar;
    public SpaceArrayAdapter adapter;
}
