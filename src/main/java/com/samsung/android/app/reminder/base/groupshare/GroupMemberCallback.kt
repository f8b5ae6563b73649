/*
 * Resumes a suspended coroutine with the group member result delivered by the group API callback,
 * passing the whole result object through without checking its status.
 */
package com.samsung.android.app.reminder.base.groupshare

import com.samsung.android.sdk.mobileservice.social.group.GroupApi
import com.samsung.android.sdk.mobileservice.social.group.result.GroupMemberResult

class GroupMemberCallback(
    val continuation: kotlinx.coroutines.CancellableContinuation<GroupMemberResult?>,
) : GroupApi.GroupResultCallback<GroupMemberResult> {
    override fun onResult(groupMemberResult: GroupMemberResult) {
        continuation.resumeWith(Result.success(groupMemberResult))
    }
}
