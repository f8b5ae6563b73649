package com.samsung.android.app.reminder.base.groupshare

import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import app.log2.AppLogger
import com.samsung.android.sdk.mobileservice.social.share.ShareApi
import com.samsung.android.sdk.mobileservice.social.share.ShareController
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Create a shared item with multiple remote resource URIs.
 *
 * @param requestList the request information for creating a shared item with uri list.
 */
public suspend fun GroupShareHelper.requestShare(context: Context, spaceId: String, requestList: List<ShareApi.SharedItemWithUriListRequest>) = suspendCancellableCoroutine<com.samsung.android.sdk.mobileservice.social.share.result.SharedItemListWithUriListResult?> { cont ->
    if (shareApi == null) {
        AppLogger.logError("Group-GroupShareHelper", "requestShare : mShareApi is null")
        // Without a share API there is nothing to call, so the caller gets null at once.
        return@suspendCancellableCoroutine cont.resume(null)
    }
    AppLogger.logDebug("Group-GroupShareHelper", "requestSpaceList ")
    // Upload progress and the final result come back through this callback, which resumes the
    // continuation.
    val callback = ShareUploadCallback(cont)

    val controller = if (shareApi == null) {
        AppLogger.logError("Group-GroupShareHelper", "requestShare : mShareApi is null")
        null
    } else {
        // The pending intent opens the main list for this space, so the share service can send the
        // user there when an error needs handling.
        val intent = Intent("com.samsung.android.app.reminder.action.SHOW_GROUP_LIST").apply {
            component = ComponentName(
                context.packageName,
                "com.samsung.android.app.reminder.ui.list.main.MainListActivity"
            )
            putExtra(
                "selectedSpaceId",
                spaceId
            )
        }

        // FLAG_IMMUTABLE is required for pending intents on newer Android targets. The request code
        // is taken from the space id, so requests for different spaces get their own pending intent slot.
        val errorHandlingIntent: PendingIntent = PendingIntent.getActivity(context, spaceId.hashCode(), intent, PendingIntent.FLAG_IMMUTABLE)

        shareApi!!.requestShare(spaceId, requestList, callback, errorHandlingIntent, null)
    }

    // A null controller means the request was never started, so resume here or the coroutine stays
    // suspended.
    if (controller == null) {
        cont.resume(null)
        return@suspendCancellableCoroutine
    }
}
