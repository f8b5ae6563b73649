/*
 * Picks a view type: 4 for trash items, 2 for completed reminders, and the caller's default
 * otherwise. A null reminder gets the default, and trash status outranks completion.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders;

import com.samsung.android.app.reminder.model.type.Reminder;

import app.reminder.attachment.TrashItem;

public abstract class ViewTypeHelper {

    public static int resolveViewType(Reminder reminder, int defaultType) {
        if (reminder instanceof TrashItem) {
            return 4;
        } else if (reminder != null && reminder.isCompleted()) {
            return 2;
        } else {
            return defaultType;
        }
    }
}
