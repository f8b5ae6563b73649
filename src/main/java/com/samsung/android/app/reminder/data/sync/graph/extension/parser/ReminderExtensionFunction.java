/*
 * Binds one Reminder to a Kotlin Function1, so every invoke hands that same Reminder and its
 * String[] argument to ReminderParser.applyReminderField, and the Reminder is changed call after
 * call.
 */
package com.samsung.android.app.reminder.data.sync.graph.extension.parser;

import com.samsung.android.app.reminder.model.type.Reminder;

import kotlin.jvm.functions.Function1;

public final class ReminderExtensionFunction implements Function1 {
    public final Reminder reminder;

    public ReminderExtensionFunction(Reminder reminder) {
        this.reminder = reminder;
    }

    @Override
    public final Object invoke(Object obj) {
        ReminderParser.applyReminderField(this.reminder, (String[]) obj);
        // Function1 must return an object, and Unit is returned because there is no result.
        return kotlin.Unit.INSTANCE;
    }
}
