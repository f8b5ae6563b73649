/*
 * Declares the Room database for reminders as an abstract class, with one abstract accessor per
 * DAO type that ReminderDatabase_Impl overrides. reminderDao is a plain alias for reminderDaoBase.
 */
package com.samsung.android.app.reminder.room

import androidx.room.RoomDatabase
import com.samsung.android.app.reminder.room.dao.AlarmDao
import com.samsung.android.app.reminder.room.dao.AlarmPreNotifyDao
import com.samsung.android.app.reminder.room.dao.CardDataDao
import com.samsung.android.app.reminder.room.dao.ConditionPresetDao
import com.samsung.android.app.reminder.room.dao.ReminderCountDao
import com.samsung.android.app.reminder.room.dao.ReminderDaoBase
import com.samsung.android.app.reminder.room.dao.ReminderQueryHelper
import com.samsung.android.app.reminder.room.dao.SearchDao
import com.samsung.android.app.reminder.room.dao.SpaceCategoryDao
import com.samsung.android.app.reminder.room.dao.SpaceCategoryStore
import com.samsung.android.app.reminder.room.dao.SyncDirtyFieldStore
import com.samsung.android.app.reminder.room.dao.TrashReader

abstract class ReminderDatabase : RoomDatabase() {
    /**
     * ReminderDatabase_Impl overrides this to run the one-time DAO cross-linking before it returns
     * the DAO. reminderDao goes through the same path.
     */
    abstract fun reminderDaoBase(): ReminderDaoBase

    /** The reminder DAO under the name its callers use. */
    fun reminderDao(): ReminderDaoBase = reminderDaoBase()
    abstract fun cardDataDao(): CardDataDao
    abstract fun alarmDao(): AlarmDao
    /**
     * ReminderDatabase_Impl backs this accessor with an AlarmDateDaoImpl instance cast to
     * SearchDao, so that class must implement SearchDao or the call throws ClassCastException.
     */
    abstract fun searchDao(): SearchDao
    abstract fun spaceCategoryStore(): SpaceCategoryStore
    abstract fun spaceCategoryDao(): SpaceCategoryDao
    abstract fun conditionPresetDao(): ConditionPresetDao
    abstract fun syncDirtyFieldStore(): SyncDirtyFieldStore
    abstract fun trashReader(): TrashReader
    abstract fun alarmPreNotifyDao(): AlarmPreNotifyDao
    abstract fun reminderCountDao(): ReminderCountDao
    abstract fun reminderQueryHelper(): ReminderQueryHelper
}
