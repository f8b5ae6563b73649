package com.samsung.android.app.reminder.model.type;

import functions.ConnectionFunction;

/**
 * Maps a SpaceCategory to its value from Reminder.categoryColor.
 */
public final class SpaceCategoryReminderMapper implements ConnectionFunction {
    public SpaceCategoryReminderMapper() {
    }

    @Override
    public final Object invoke(Object obj) {
        return Reminder.categoryColor((SpaceCategory) obj);
    }
}
