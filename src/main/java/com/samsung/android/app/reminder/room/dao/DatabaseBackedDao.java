package com.samsung.android.app.reminder.room.dao;

import androidx.room.RoomDatabase;

/**
 * Holds the Room database for the inherited ReminderQueryHelper queries.
 */
public final class DatabaseBackedDao extends ReminderQueryHelper
{
    public final RoomDatabase __db;

    public DatabaseBackedDao(RoomDatabase database) {
        __db = database;
    }
}
