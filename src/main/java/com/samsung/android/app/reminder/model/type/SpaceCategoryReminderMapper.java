package com.samsung.android.app.reminder.model.type;

import kotlin.jvm.functions.Function1;
/**
 * Maps a SpaceCategory to its value from Reminder.categoryColor.
 */
public final class SpaceCategoryReminderMapper implements Function1 {
    public SpaceCategoryReminderMapper() {
    }

    @Override
    public final Object invoke(Object obj) {
        return Reminder.categoryColor((SpaceCategory) obj);
    }
}
