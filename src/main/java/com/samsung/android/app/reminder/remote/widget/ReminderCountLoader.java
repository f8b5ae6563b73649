/*
 * Loads reminder counts for a widget and reports them through a ComplicationStateCallback. Both
 * entry points either hand off to RemoteDBUtils.loadCompleteWidgetReminders with a
 * ReminderCountCallback seeded with a starting count, or, when needsLoad is false, report a count
 * directly.
 */
package com.samsung.android.app.reminder.remote.widget;

import java.util.List;

import app.ui.theme2.ActionCallback;
import imageutil.RemoteDBUtils;

public final class ReminderCountLoader implements ActionCallback {
    public final boolean needsLoad;
    public final int type;
    public final String spaceId;
    public final int sortOrder;
    public final boolean showCompleted;
    public final ComplicationStateCallback callback;

    public ReminderCountLoader(boolean needsLoad, int flags, int type, String spaceId, int sortOrder, boolean showCompleted, ComplicationStateCallback callback) {
        this.needsLoad = needsLoad;
        this.type = type;
        this.spaceId = spaceId;
        this.sortOrder = sortOrder;
        this.showCompleted = showCompleted;
        this.callback = callback;
    }

    @Override
    public final void onAction() {
        // onAction always starts from a count of 0.
        if (this.needsLoad) {
            RemoteDBUtils.loadCompleteWidgetReminders(this.type, this.spaceId, this.sortOrder, this.showCompleted, new ReminderCountCallback(this.callback, 0));
        } else {
            this.callback.onCountLoaded(0);
        }
    }

    @Override
    public final void onItemsLoaded(List list) {
        // A null or empty list counts as zero: with needsLoad the seed is 0, otherwise
        // onCountLoaded(0) is reported rather than onCountUpdated. A list of 5 items either seeds
        // 5 or reports onCountUpdated(5).
        if (list != null && !list.isEmpty()) {
            int size = list.size();
            if (this.needsLoad) {
                RemoteDBUtils.loadCompleteWidgetReminders(this.type, this.spaceId, this.sortOrder, this.showCompleted, new ReminderCountCallback(this.callback, size));
                return;
            } else {
                this.callback.onCountUpdated(size);
                return;
            }
        }
        if (this.needsLoad) {
            RemoteDBUtils.loadCompleteWidgetReminders(this.type, this.spaceId, this.sortOrder, this.showCompleted, new ReminderCountCallback(this.callback, 0));
        } else {
            this.callback.onCountLoaded(0);
        }
    }
}
