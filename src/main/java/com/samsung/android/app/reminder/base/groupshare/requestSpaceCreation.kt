/*
 * Creates a space in a group through the share API and suspends until the creation callback can
 * resume with a SpaceResult. It resumes with null at once if the API is missing or the call
 * returns -1.
 */
package com.samsung.android.app.reminder.base.groupshare

import app.log2.AppLogger
import com.samsung.android.sdk.mobileservice.social.share.ShareApi
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Create a space within groups.
 */
public suspend fun GroupShareHelper.requestSpaceCreation(groupId: String, title: String) = suspendCancellableCoroutine<com.samsung.android.sdk.mobileservice.social.share.result.SpaceResult?> {
    cont ->
    if (shareApi == null) {
        AppLogger.logError("Group-GroupShareHelper", "requestSpaceCreation : mShareApi is null")
        return@suspendCancellableCoroutine cont.resume(null)
    }
    AppLogger.logDebug("Group-GroupShareHelper", "requestSpaceList ")
    val callback = SpaceCreateCallback(cont)
    // The space request is built from the title alone, and its memo is set to a fixed string
    // before it is sent.
    val result = shareApi?.requestSpaceCreation(groupId, ShareApi.SpaceWithUriRequest(title).apply {
        memo = "ReminderMemo"
    }, callback) ?: run {
        AppLogger.logError("Group-GroupShareHelper", "requestSpaceCreation : mShareApi is null")
        -1
    }
    if (result == -1) {
        cont.resume(null)
        return@suspendCancellableCoroutine
    }
}
