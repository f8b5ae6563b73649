package com.samsung.android.app.reminder.ui.list.group

import com.samsung.android.app.reminder.base.groupshare.GroupShareHelper
import com.samsung.android.app.reminder.base.groupshare.InvitationListCallback
import com.samsung.android.app.reminder.ui.list.category.setting.InvitationListConsumer
import com.samsung.android.app.reminder.ui.list.category.setting.PermissionResultConsumer
import com.samsung.android.sdk.mobileservice.common.result.BooleanResult
import com.samsung.android.sdk.mobileservice.social.group.GroupApi
import com.samsung.android.sdk.mobileservice.social.group.result.GroupInvitationListResult
import java.util.function.Consumer
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

// The work behind IGroupInvitationModel's async calls: each asks the group share service and
// hands the answer to the caller's consumer on the main thread.

/** Waits for a group request's answer; null when it succeeded (status 1), else the failure. */
private suspend fun awaitGroupRequest(send: (GroupApi, GroupApi.GroupResultCallback<BooleanResult>) -> Int): Exception? {
    val api = GroupShareHelper.groupApi ?: return IllegalStateException("group service is not connected")
    return suspendCancellableCoroutine { cont ->
        val code = send(api, GroupApi.GroupResultCallback<BooleanResult> { result ->
            val status = result.status
            if (cont.isActive) {
                cont.resume(if (status.code == 1) null else IllegalStateException("group request failed: ${status.code} ${status.message}"))
            }
        })
        // A request the service refuses to send never calls back.
        if (code == -1 && cont.isActive) {
            cont.resume(IllegalStateException("group request not sent"))
        }
    }
}

/**
 * The callers hand in Boolean consumers (cast to Consumer<Exception>) and read whether the request
 * succeeded, so the result is delivered as that flag.
 */
@Suppress("UNCHECKED_CAST")
private fun deliverResult(consumer: Consumer<Exception>?, error: Exception?) {
    (consumer as Consumer<Any?>?)?.accept(error == null)
}

/** Declines the invitation to [groupId]; the consumer hears whether it succeeded. */
suspend fun declineInvitationAsyncTask(model: IGroupInvitationModel, groupId: String, consumer: Consumer<Exception>?) {
    val error = awaitGroupRequest { api, callback -> api.requestGroupInvitationRejection(groupId, callback) }
    withContext(Dispatchers.Main) { deliverResult(consumer, error) }
}

/** Accepts the invitation (group id, invitation id) to its group; a missing pair is a failure. */
suspend fun acceptInvitationAsyncTask(model: IGroupInvitationModel, groupAndInvitationId: Pair<String, String>?, consumer: Consumer<Exception>?) {
    val error = if (groupAndInvitationId == null) {
        IllegalArgumentException("no invitation")
    } else {
        awaitGroupRequest { api, callback -> api.requestGroupInvitationAcceptance(groupAndInvitationId.first, callback) }
    }
    withContext(Dispatchers.Main) { deliverResult(consumer, error) }
}

/** The invitations the user received; an empty list without a connected group service. */
suspend fun getInvitationListAsyncTask(model: IGroupInvitationModel, consumer: InvitationListConsumer?) {
    val list = suspendCancellableCoroutine<List<GroupInvitationListResult.GroupInvitation>> { cont ->
        val api = GroupShareHelper.groupApi
        if (api == null) {
            cont.resume(emptyList())
        } else {
            api.requestMyInvitationList(InvitationListCallback(cont))
        }
    }
    withContext(Dispatchers.Main) { consumer?.accept(list) }
}

/**
 * Whether the group share service lets this app read invitations (the ShareApi permission);
 * without a connected session it counts as granted, as GroupShareHelper treats it.
 */
suspend fun isPermissionGrantedAsyncTask(model: IGroupInvitationModel, consumer: PermissionResultConsumer?) {
    val session = GroupShareHelper.session
    val granted = if (session == null || !session.isSessionConnected()) {
        true
    } else {
        GroupShareHelper.socialApi?.isPermissionGranted("ShareApi")?.result ?: false
    }
    withContext(Dispatchers.Main) { consumer?.accept(granted) }
}
