/*
 * Holds two untyped values that each method casts differently. The pair passed in must therefore
 * match the method that will be called: an adapter and an invitation for notifyResult, or a
 * request and a restore task for onError.
 */
package app.alarm

import app.invitation.InvitationEvent
import com.samsung.android.app.reminder.ui.list.category.setting.CategoryAdapter
import com.samsung.android.sdk.mobileservice.social.group.result.GroupInvitationListResult

class InvitationCallback(private val target: Any?, private val source: Any?) : ErrorCallback {

    fun notifyResult(result: Boolean) {
        val categoryAdapter = target as CategoryAdapter
        val groupInvitation = source as GroupInvitationListResult.GroupInvitation
        val dragHelper = categoryAdapter.observer
        // Without an observer the result is dropped. Otherwise the invitation's group id and name
        // are sent with the result flag.
        if (dragHelper != null) {
            val groupId: String = groupInvitation.groupId
            val groupName: String = groupInvitation.groupName
            dragHelper.onNext(InvitationEvent(groupId, groupName, result))
        }
    }

    override fun onError() {
        val syncRequest = target as SetItemsRequest
        val reminderRestoreTask = source as ReminderRestoreTask
        val mergeRequest = MergeRequest()
        mergeRequest.source = syncRequest.source
        mergeRequest.requestType = syncRequest.requestType
        reminderRestoreTask.dispatch(false, mergeRequest)
    }
}
