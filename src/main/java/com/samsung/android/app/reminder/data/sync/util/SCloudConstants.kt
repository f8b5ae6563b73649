/*
 * Collects the fixed names, codes and time values used by the reminder sync code, plus a factory
 * for the cloud quota client. App-defined failures all share SYNC_CUSTOM_EXCEPTION_CODE and are
 * told apart only by the message strings listed below. SCloudExceptionUtils matches on both the
 * code and the message to pick a SyncFailReason.
 */
package com.samsung.android.app.reminder.data.sync.util

import com.samsung.scsp.framework.core.ScspException
import com.samsung.scsp.framework.storage.quota.SamsungCloudQuota
import androidx.annotation.VisibleForTesting as TestVisibleAnnotation

object SCloudConstants {
    const val SERVICE_NAME_REMINDER = "reminder"
    const val LOCAL_TABLE_NAME_REMINDER = "reminder"
    const val SYNC_TABLE_NAME_REMINDER = "com.samsung.android.app.reminder"
    /**
     * SyncHelperConstants has a constant with this same name but a different column value, so the
     * import decides which value a caller gets.
     */
    const val SYNC_BASE_TIME_COLUMN_NAME_REMINDER = "mod_timestamp"

    const val LOCAL_TABLE_NAME_CATEGORY = "space_category"
    const val SYNC_TABLE_NAME_CATEGORY = "com.samsung.android.app.reminder.category"

    const val POLICY_REMINDER = "scloudsync/service/reminder.json"

    /**
     * Every custom message constant below pairs with this one code, so each message string must
     * stay distinct.
     */
    const val SYNC_CUSTOM_EXCEPTION_CODE = 999000010
    const val SYNC_CUSTOM_EXCEPTION_NETWORK_CHANGED = "custom_exception_network_changed"
    const val SYNC_CUSTOM_EXCEPTION_SCLOUD_PACKAGE_NOT_EXIST = "custom_exception_scloud_not_exist"
    const val SYNC_CUSTOM_EXCEPTION_ATTACH_FILE_IS_NOT_READY =
        "custom_exception_attach_file_is_not_ready"
    const val SYNC_CUSTOM_EXCEPTION_NETWORK_DISCONNECTED = "custom_exception_network_disconnected"
    const val SYNC_CUSTOM_EXCEPTION_NETWORK_WIFI_DISCONNECTED =
        "custom_exception_network_wifi_disconnected"
    const val SYNC_CUSTOM_EXCEPTION_STOP_REQUESTED = "custom_exception_stop_requested"
    const val SYNC_CUSTOM_EXCEPTION_TO_MAKE_LOCAL_FILE = "custom_exception_to_local_file"
    const val SYNC_CUSTOM_EXCEPTION_TO_SERVER_FILE = "custom_exception_to_server_file"
    const val SYNC_CUSTOM_EXCEPTION_SOME_ITEMS_NOT_SYNCED = "custom_exception_some_items_not_synced"

    const val CONDITIONAL_CHECK_FAILED = 4002411

    /**
     * Every unavailable reason is negative while SYNC_AVAILABLE is 1, so no reason can be mistaken
     * for the available state.
     */
    const val SYNC_UNAVAILABLE_REASON_SYNC_OFF = -1
    const val SYNC_UNAVAILABLE_REASON_WIFI_ONLY = -2
    const val SYNC_UNAVAILABLE_REASON_NO_NETWORK = -3
    const val SYNC_UNAVAILABLE_REASON_NEED_FORCE_UPDATE = -4
    const val SYNC_UNAVAILABLE_REASON_NOT_SUPPORTED_MODEL = -5
    const val SYNC_AVAILABLE = 1

    const val SYNC_COMMON_LOG_TAG = "Sync-"
    const val TIME_MARGIN = 1000L * 60 * 2    // 2 min

    /**
     * Polling frequency interval setting
     * "86400" means 24hours(in seconds)
     */
    const val S_CLOUD_PERIODIC_POLL_FREQUENCY = 86400L

    /**
     * Creates a new SamsungCloudQuota on each call instead of keeping one; an ScspException thrown
     * during construction goes straight to the caller.
     */
    @JvmStatic
    @TestVisibleAnnotation
    @Throws(ScspException::class)
    fun createSamsungCloudQuota(): SamsungCloudQuota {
        return SamsungCloudQuota()
    }
}
