package com.samsung.android.app.reminder.ui.list.category.setting

import java.util.function.Consumer

/** Loads the group invitations once the invitation permission is known. */
class PermissionResultConsumer(
    private val ignoreDenied: Boolean,
    private val viewModel: CategoryViewModel
) : Consumer<Any?> {
    override fun accept(arg: Any?) {
        val granted = arg as Boolean
        // With ignoreDenied set, a denial stops here; otherwise invitations are requested
        // regardless.
        if (ignoreDenied && !granted) return
        viewModel.groupInvitationModel.getInvitationListAsync(InvitationListConsumer(viewModel, granted))
    }
}
