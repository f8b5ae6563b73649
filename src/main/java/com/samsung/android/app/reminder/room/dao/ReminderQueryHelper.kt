package com.samsung.android.app.reminder.room.dao

/**
 * Base of the reminder query DAO. The data source wires in the reminder and space category DAOs
 * after the database hands this DAO out, before any query runs.
 */
abstract class ReminderQueryHelper {
    lateinit var reminderDao: ReminderDaoBase
    lateinit var spaceCategoryDao: SpaceCategoryDao
}
