/*
 * Room database with a single DAO. The static volatile instance and the lock object are shared
 * slots for holding one database object.
 */
package com.samsung.android.app.calendar.commonlocationpicker.data.source;

import androidx.room.RoomDatabase;

import com.samsung.android.app.calendar.commonlocationpicker.SearchHistoryDao;

public abstract class LocationPickerDataBase extends RoomDatabase {

    public static volatile LocationPickerDataBase instance;
    public static final Object lock = new Object();

    public abstract SearchHistoryDao locationDao();
}
