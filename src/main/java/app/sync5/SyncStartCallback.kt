package app.sync5

import app.cloudsync.SyncResultCallback
import com.samsung.android.app.reminder.data.sync.SCloudSyncServiceHelper

/**
 * Passes the three sync flags to the cloud sync helper's requestStartSync unchanged and in the
 * same order.
 */
class SyncStartCallback(val syncHelper: SCloudSyncServiceHelper) : SyncResultCallback {
    override fun accept(
        requestStartGearSync: Boolean,
        requestRefreshMyOnly: Boolean,
        requestWebCardOnly: Boolean
    ) {
        syncHelper.requestStartSync(requestStartGearSync, requestRefreshMyOnly, requestWebCardOnly)
    }
}
