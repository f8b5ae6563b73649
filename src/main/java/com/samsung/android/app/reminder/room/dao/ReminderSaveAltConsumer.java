/*
 * Consumer that casts each element to Reminder and asks the owning store's reminder DAO to save
 * that reminder's related data, without any flag.
 */
package com.samsung.android.app.reminder.room.dao;

import com.samsung.android.app.reminder.model.type.Reminder;

import java.util.function.Consumer;

public final class ReminderSaveAltConsumer implements Consumer
{
    /**
     * The DAO is fetched from the store on every accept call rather than held by the consumer.
     */
    public final SpaceCategoryStore owner;

    public ReminderSaveAltConsumer(SpaceCategoryStore spaceCategoryStore) {
        owner = spaceCategoryStore;
    }

    public void accept(Object obj) {
        Reminder reminder = (Reminder)obj;
        owner.getReminderDao().saveRelatedData(reminder);
    }
}
