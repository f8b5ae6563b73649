/*
 * Turns a group invitation list callback into a coroutine result. When the status code is 1, it
 * keeps only invitations whose group id starts with UNM1. Otherwise it logs the status message and
 * resumes with an empty list, so the waiter always gets a list and never an exception.
 */
package com.samsung.android.app.reminder.base.groupshare

import com.samsung.android.sdk.mobileservice.social.group.GroupApi
import com.samsung.android.sdk.mobileservice.social.group.result.GroupInvitationListResult
import app.log2.Logger2

class InvitationListCallback(
    val continuation: kotlinx.coroutines.CancellableContinuation<List<GroupInvitationListResult.GroupInvitation>>,
) : GroupApi.GroupResultCallback<GroupInvitationListResult> {
    override fun onResult(invitationResult: GroupInvitationListResult) {
        val status = invitationResult.status
        if (status.code == 1) {
            val invitations = invitationResult.invitationList
            val invitationList = mutableListOf<GroupInvitationListResult.GroupInvitation>()
            for (invitation in invitations) {
                // The null check runs before the prefix test, so an invitation with a missing or
                // empty group id is skipped instead of throwing.
                if (invitation.groupId?.isNotEmpty() == true
                    && invitation.groupId.startsWith("UNM1")
                ) {
                    invitationList.add(invitation)
                }
            }
            continuation.resumeWith(Result.success(invitationList))
        } else {
            Logger2.logError(
                "Group-GroupShareHelper",
                "failed to get invitation result: ${status.message}"
            )
            continuation.resumeWith(Result.success(emptyList<GroupInvitationListResult.GroupInvitation>()))
        }
    }
}
