/*
 * Key names for sync records and stored sync state; its timestamp column name differs from the
 * same-named constant in SCloudConstants.
 */
package com.samsung.android.app.reminder.data.sync.util

object SyncHelperConstants {
    const val SYNC_BASE_TIME_COLUMN_NAME_REMINDER = "last_modified_time"
    const val SYNC_RECORD_ID = "record_id"
    const val SYNC_IS_DELETED = "deleted"
    const val SYNC_IS_NEW = "is_new"
    const val SYNC_FILE_ARRAY = "file_list"
    const val SYNC_LAST_SYNC_TIME = "last_sync_time"
    const val SYNC_SHARED_PREFIX = "sync_shared_data_for_"
}
