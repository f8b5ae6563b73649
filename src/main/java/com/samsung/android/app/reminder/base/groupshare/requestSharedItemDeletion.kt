package com.samsung.android.app.reminder.base.groupshare

import app.log2.AppLogger
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Request the deletion of the shared item to a specific space within groups.
 *
 * @param spaceId the space ID to which the shared item belongs.
 * @param itemIdList the shared item IDs for deletion.
 */
public suspend fun GroupShareHelper.requestSharedItemDeletion(spaceId: String, itemIdList: List<String>) = suspendCancellableCoroutine<com.samsung.android.sdk.mobileservice.social.share.result.ItemListResult?> { cont ->
    if (shareApi == null) {
        AppLogger.logError("Group-GroupShareHelper", "requestSharedItemDeletion : mShareApi is null")
        // A missing share API is reported to the caller as null rather than as an exception.
        return@suspendCancellableCoroutine cont.resume(null)
    }
    AppLogger.logDebug("Group-GroupShareHelper", "requestSharedItemDeletion ")
    // The callback resumes the continuation with the deletion controller once the service replies.
    val callback = ItemListCallback(cont)
    val ret = shareApi?.requestSharedItemDeletion(spaceId, itemIdList, callback) ?: run {
        AppLogger.logError("Group-GroupShareHelper", "requestSharedItemDeletion : mShareApi is null")
        -1
    }
    // A result of -1 means the deletion request was not accepted, so no callback will arrive.
    // Resume with null so the caller does not hang.
    if (ret == -1) {
        cont.resume(null)
        return@suspendCancellableCoroutine
    }
}
