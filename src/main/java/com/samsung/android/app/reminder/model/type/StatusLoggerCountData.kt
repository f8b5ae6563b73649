/*
 * Pairs a reminder count record with a category count record, both fixed when it is built.
 */
package com.samsung.android.app.reminder.model.type

class StatusLoggerCountData(
    val statusLoggerReminderCountData: StatusLoggerReminderCountData,
    val statusLoggerCategoryCountData: StatusLoggerCategoryCountData
)
