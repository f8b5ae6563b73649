/*
 * Turns a received list of group invitations into invitation items and posts them through the view
 * model's scroll event. It then replaces the UI state with one carrying the given permission flag,
 * keeping loading and error unchanged.
 */
package com.samsung.android.app.reminder.ui.list.category.setting

import com.samsung.android.sdk.mobileservice.social.group.result.GroupInvitationListResult
import java.util.function.Consumer
import reminder.list2.InvitationItem

/** Publishes the received group invitations and the permission state. */
class InvitationListConsumer(
    private val viewModel: CategoryViewModel,
    private val hasPermission: Boolean
) : Consumer<Any?> {
    override fun accept(arg: Any?) {
        val invitations = arg as List<*>
        val items: MutableList<Any?> = ArrayList()
        // Each item's time is its position in the received list, e.g. the third invitation gets 2,
        // so the received order is carried in the items.
        var index = 0
        for (invitation in invitations) {
            val invitationItem = InvitationItem()
            invitationItem.time = index.toLong()
            invitationItem.invitation = invitation as GroupInvitationListResult.GroupInvitation
            items.add(invitationItem)
            index++
        }
        viewModel.scrollEvent.postValue(items)
        val previous = viewModel.uiState.value
        // A new state object is built rather than changed in place, and only
        // hasInvitationPermission differs from the previous one.
        viewModel.uiState.value = CategoryUiState(previous.isLoading, hasPermission, previous.errorMessage)
    }
}
