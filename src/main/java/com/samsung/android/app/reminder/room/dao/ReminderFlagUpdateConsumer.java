/*
 * Consumer that casts each element to Reminder and has the owning store's reminder DAO save that
 * reminder's related data. The boolean flag given at construction is passed on with every call.
 */
package com.samsung.android.app.reminder.room.dao;

import com.samsung.android.app.reminder.model.type.Reminder;

import java.util.function.Consumer;

public final class ReminderFlagUpdateConsumer implements Consumer
{
    public final SpaceCategoryStore owner;
    /**
     * Fixed for the consumer's lifetime, so every reminder it sees is saved with the same flag.
     */
    public final boolean flag;

    public ReminderFlagUpdateConsumer(SpaceCategoryStore spaceCategoryStore, boolean flag) {
        owner = spaceCategoryStore;
        this.flag = flag;
    }

    public void accept(Object obj) {
        Reminder reminder = (Reminder)obj;
        owner.getReminderDao().saveRelatedDataWithFlags(reminder, flag);
    }
}
