/*
 * Sends an update of shared items, each carrying a list of remote resource URIs, to the share API
 * and suspends until the upload callback has the result. Before the call it builds an immutable
 * pending intent that opens the main list activity with the space preselected, and the API
 * receives it for error handling. The coroutine resumes with null at once when the API is missing
 * or no controller comes back.
 */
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
 * Update the shared items with multiple remote resource URIs.
 */
public suspend fun GroupShareHelper.requestSharedItemWithUriListUpdate(context: Context, spaceId: String, requestList: List<ShareApi.SharedItemUpdateWithUriListRequest>) = suspendCancellableCoroutine<com.samsung.android.sdk.mobileservice.social.share.result.SharedItemListWithUriListResult?> { cont ->
    if (shareApi == null) {
        AppLogger.logError("Group-GroupShareHelper", "requestSharedItemWithUriListUpdate : mShareApi is null")
        return@suspendCancellableCoroutine cont.resume(null)
    }
    AppLogger.logDebug("Group-GroupShareHelper", "requestSpaceList ")
    val callback = ShareUploadCallback(cont)

    val controller = if (shareApi == null) {
        AppLogger.logError("Group-GroupShareHelper", "requestSharedItemWithUriListUpdate : mShareApi is null")
        null
    } else {
        // The explicit component pins the intent to the app's own main list activity, and the
        // selectedSpaceId extra carries the space the update was for.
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

        // FLAG_IMMUTABLE keeps the intent's extras from being changed by whoever fires it. As in
        // requestShare, the request code is taken from the space id, so each space gets its own slot.
        val errorHandlingIntent: PendingIntent = PendingIntent.getActivity(context, spaceId.hashCode(), intent, PendingIntent.FLAG_IMMUTABLE)

        shareApi!!.requestSharedItemWithUriListUpdate(spaceId, requestList, callback, errorHandlingIntent, null)
    }

    // A non-null controller means the request was accepted, so resuming is left to the callback.
    if (controller == null) {
        cont.resume(null)
        return@suspendCancellableCoroutine
    }
}
