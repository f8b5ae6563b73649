/*
 * Collects one run's outcome, a FailType per failed key and a success count, which SyncManagerE2EE
 * reads after the upload.
 */
package com.samsung.android.app.reminder.data.sync.core

import com.samsung.android.app.reminder.data.sync.core.ServerApi.FailType

internal class SyncResult {
    val failResult = mutableMapOf<String?, FailType>()
    var successCount = 0

}
