/*
 * Holds a reminder count paired with a nullable space id.
 */
package com.samsung.android.app.reminder.model.type

class ReminderCountByGroup(var spaceId: String?, var count: Int)
