package com.samsung.android.app.reminder.ui.list.group

import android.content.Context
import app.log2.Logger2
import com.samsung.android.app.reminder.base.groupshare.GroupShareHelper
import com.samsung.android.sdk.mobileservice.common.result.CommonResultStatus
import com.samsung.android.sdk.mobileservice.common.result.Result
import com.samsung.android.sdk.mobileservice.social.group.GroupApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import java.util.function.Consumer
import kotlin.coroutines.resume

/**
 * Answers a group invitation (from a notification action or a receiver) through the group API of
 * GroupShareHelper. The suspend forms return whether the service accepted the answer; without a
 * group API, or when the request is not sent, that is false at once. The callback forms run on an
 * IO scope and hand the same result to the callback.
 */
class GroupActions(val context: Context) {

    /** groupIdAndName: the group id and its name. */
    suspend fun acceptInvitation(groupIdAndName: Pair<String, String?>): Boolean {
        Logger2.info("GroupActions", "Accept invitation groupId: ${groupIdAndName.first}")
        // The flag is written before the request, so the accept notification is still due when
        // the request fails.
        context.getSharedPreferences("common", Context.MODE_PRIVATE).edit()
            .putBoolean("key_group_reminder_accept_invitation_need_to_notification${groupIdAndName.first}", true)
            .apply()
        return request { api, callback -> api.requestGroupInvitationAcceptance(groupIdAndName.first, callback) }
    }

    suspend fun declineInvitation(groupId: String): Boolean {
        Logger2.info("GroupActions", "Decline invitation groupId: $groupId")
        return request { api, callback -> api.requestGroupInvitationRejection(groupId, callback) }
    }

    fun acceptInvitation(groupIdAndName: Pair<String, String?>, callback: Consumer<in Boolean>) {
        CoroutineScope(Dispatchers.IO).launch {
            callback.accept(acceptInvitation(groupIdAndName))
        }
    }

    fun declineInvitation(groupId: String, callback: Consumer<in Boolean>) {
        CoroutineScope(Dispatchers.IO).launch {
            callback.accept(declineInvitation(groupId))
        }
    }

    private suspend fun request(send: (GroupApi, GroupApi.GroupResultCallback<Result>) -> Int): Boolean =
        withContext(Dispatchers.IO) {
            suspendCancellableCoroutine { cont ->
                val api = GroupShareHelper.groupApi
                if (api == null) {
                    cont.resume(false)
                    return@suspendCancellableCoroutine
                }
                val sent = send(api, GroupApi.GroupResultCallback { result ->
                    if (cont.isActive) {
                        cont.resume(result?.status?.code == CommonResultStatus.SUCCESS)
                    }
                })
                // A negative answer means the request never left, so no result will come.
                if (sent < 0 && cont.isActive) {
                    cont.resume(false)
                }
            }
        }
}
