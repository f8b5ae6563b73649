/*
 * Picks a sync helper by table name: "space_category" gets the category helper, while "reminder"
 * and any other name get the reminder helper.
 */
package com.samsung.android.app.reminder.data.sync.core.adapter

import android.content.Context

class SyncItemHelperFactory {
    companion object {
        fun create(context: Context, tableName: String): SyncItemHelperE2EE {
            return when {
                tableName.equals("reminder") -> SyncReminderItemHelper(context)
                tableName.equals("space_category") -> SyncCategoryItemHelper(context)
                else -> SyncReminderItemHelper(context)
            }
        }
    }
}
