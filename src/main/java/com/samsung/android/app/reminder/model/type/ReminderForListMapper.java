package com.samsung.android.app.reminder.model.type;

import java.util.Map;

import kotlin.jvm.functions.Function1;
/**
 * Converts a ReminderForList to an item using the captured map.
 */
public final class ReminderForListMapper implements Function1 {
    public final Map map;

    public ReminderForListMapper(Map map) {
        this.map = map;
    }

    @Override
    public final Object invoke(Object obj) {
        return ReminderForList.Companion.toReminderItem(this.map, (ReminderForList) obj);
    }
}
