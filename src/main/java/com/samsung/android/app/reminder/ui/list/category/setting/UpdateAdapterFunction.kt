/*
 * Replaces the invitation rows at the front of the adapter's list with the new list and refreshes
 * the whole adapter.
 */
package com.samsung.android.app.reminder.ui.list.category.setting

import reminder.list2.ListItem2

class UpdateAdapterFunction(private val fragment: CategoryFragment) : Function1<Any?, Any> {
    override fun invoke(t: Any?): Any {
        val element = t as List<ListItem2>
        val uiState = fragment.getViewModel().uiState.value
        // Permission is copied to the adapter before the refresh so bindGroupInvitation reads the
        // current value.
        val hasInvitationPermission = uiState.hasInvitationPermission

        val adapter = fragment.adapter
        adapter.hasInvitationPermission = hasInvitationPermission
        // removeAll drops every row equal to an old invitation, and the new ones then go in at
        // index 0. Example: [inv1, cat1, cat2] with new [invA, invB] becomes [invA, invB, cat1,
        // cat2].
        adapter.items.removeAll(adapter.invitationItems)
        adapter.invitationItems.clear()
        adapter.invitationItems.addAll(element)
        adapter.items.addAll(0, adapter.invitationItems)
        // A full refresh is used because every later position shifts by the change in the number
        // of invitations.
        adapter.notifyDataSetChanged()

        return Unit
    }
}
