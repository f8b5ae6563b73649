/*
 * Asks the share API to sync the items of one space and suspends until the sync callback can
 * resume with a BooleanResult. A missing API or a -1 return resumes with null right away.
 */
package com.samsung.android.app.reminder.base.groupshare

import app.log2.AppLogger
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Request a sync of the shared items in a space.
 */
public suspend fun GroupShareHelper.requestSharedItemSync(spaceId: String) = suspendCancellableCoroutine<com.samsung.android.sdk.mobileservice.common.result.BooleanResult?> { cont ->
    if (shareApi == null) {
        AppLogger.logError("Group-GroupShareHelper", "requestSharedItemSync : mShareApi is null")
        return@suspendCancellableCoroutine cont.resume(null)
    }
    AppLogger.logInfo("Group-GroupShareHelper", "requestSharedItemSync")
    val callback = SharedItemSyncCallback(cont)
    val ret = shareApi?.requestSharedItemSync(spaceId, "original", callback) ?: run {
        AppLogger.logError("Group-GroupShareHelper", "requestSharedItemSync : mShareApi is null")
        -1
    }
    // Any other return value counts as accepted, so the coroutine is left suspended for the
    // callback.
    if (ret == -1) {
        cont.resume(null)
        return@suspendCancellableCoroutine
    }
}
