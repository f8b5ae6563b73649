/*
 * Turns the group-share service's callback requests into suspend functions that run on the IO
 * dispatcher. Each request suspends until the callback object it creates resumes the continuation.
 * When GroupShareHelper has no group API, the request resumes at once with an empty list or false.
 * Acceptance writes a per-group notification flag before it sends the request. Each new instance
 * also starts a thread running GroupRefreshTask.
 */
package com.samsung.android.app.reminder.ui.list.group

import android.content.Context
import com.samsung.android.app.reminder.base.groupshare.ContinuationResultCallback
import com.samsung.android.app.reminder.base.groupshare.GroupShareHelper
import com.samsung.android.app.reminder.base.groupshare.InvitationListCallback
import com.samsung.android.app.reminder.base.groupshare.ShowToastResultCallback
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import app.log2.Logger2
import app.sync.GarroVoUtils

class GroupInvitationModelImpl(val context: Context) : IGroupInvitationModel {

    init {
        // A new thread is started for every instance, as soon as it is constructed.
        Thread(GroupRefreshTask(this)).start()
    }

    /**
     * Returns whatever InvitationListCallback resumes with.
     */
    suspend fun getInvitationList(): List<Any?> = withContext(Dispatchers.IO) {
        suspendCancellableCoroutine { continuation ->
            GroupShareHelper.groupApi?.requestMyInvitationList(
                InvitationListCallback(continuation)
            ) ?: continuation.resume(emptyList())
        }
    }

    /**
     * Answers true without asking when there is no connected session or the service agent version
     * is below 1300100028; only newer agents are asked whether GroupApi is granted.
     */
    suspend fun isPermissionGranted(): Boolean = withContext(Dispatchers.IO) {
        val session = GroupShareHelper.session
        // Older service agents do not require the permission
        val isSupported = session != null && session.isSessionConnected &&
            GroupShareHelper.session!!.samsungExperienceServiceAgentVersion >= 1300100028L
        if (!isSupported) {
            true
        } else {
            // Stays false when the social API is not available.
            var granted = false
            val socialApi = GroupShareHelper.socialApi
            if (socialApi != null) {
                granted = socialApi.isPermissionGranted("GroupApi").result
                Logger2.info("Group-GroupShareHelper", "hasPermission to get invitation list: $granted")
            }
            granted
        }
    }

    suspend fun acceptInvitation(groupIdAndName: Pair<String, String>): Boolean {
        Logger2.info("GroupInvitationModelImpl", "Accept invitation groupId: ${groupIdAndName.first}")
        // The flag is keyed by group id and written before the request, so it stays set even when
        // the request fails; the !! throws if the common preferences are null.
        GarroVoUtils.getCommonPreferences(context)!!.edit().run {
            putBoolean("key_group_reminder_accept_invitation_need_to_notification${groupIdAndName.first}", true)
            apply()
        }

        return withContext(Dispatchers.IO) {
            // The id and name pair is passed to ShowToastResultCallback along with the
            // continuation.
            val pair = Pair(groupIdAndName.first, groupIdAndName.second)
            // The callback must resume with a Boolean, or the cast below throws
            // ClassCastException.
            suspendCancellableCoroutine<Any?> { continuation ->
                GroupShareHelper.groupApi?.requestGroupInvitationAcceptance(
                    pair.first,
                    ShowToastResultCallback(context, continuation, pair)
                ) ?: continuation.resume(false)
            } as Boolean
        }
    }

    suspend fun declineInvitation(groupId: String): Boolean {
        Logger2.info("GroupInvitationModelImpl", "Decline invitation groupId: $groupId")

        return withContext(Dispatchers.IO) {
            // The result is whatever ContinuationResultCallback resumes with, cast to Boolean.
            suspendCancellableCoroutine<Any?> { continuation ->
                GroupShareHelper.groupApi?.requestGroupInvitationRejection(
                    groupId,
                    ContinuationResultCallback(continuation)
                ) ?: continuation.resume(false)
            } as Boolean
        }
    }

}
