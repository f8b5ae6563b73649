/*
 * Suspends the caller until the group API reports the members of one group. It resumes with null
 * at once when the API object is missing or the request call returns -1.
 */
package com.samsung.android.app.reminder.base.groupshare

import app.log2.AppLogger
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Request the group member list within a group.
 *
 * @param groupId    group id.
 */
public suspend fun GroupShareHelper.requestGroupMemberList(groupId: String) = suspendCancellableCoroutine<com.samsung.android.sdk.mobileservice.social.group.result.GroupMemberResult?> { cont ->
    if (groupApi == null) {
        AppLogger.logError("Group-GroupShareHelper", "requestGroupMemberList : mGroupApi is null")
        return@suspendCancellableCoroutine cont.resume(null)
    }

    AppLogger.logDebug("Group-GroupShareHelper", "requestGroupMemberList ")
    // The callback is given the continuation. When the request is accepted, the coroutine stays
    // suspended and is left for that callback to resume.
    val callback = GroupMemberCallback(cont)
    val result = groupApi?.requestGroupMemberList(groupId, callback) ?: run {
        AppLogger.logError("Group-GroupShareHelper", "requestGroupMemberList : mGroupApi is null")
        -1
    }
    if (result == -1) {
        cont.resume(null)
        return@suspendCancellableCoroutine
    }
}
