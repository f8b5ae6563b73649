/*
 * After a permission request finishes, asks the invitation model again whether the permission is
 * granted. The answer goes to a consumer that loads invitations even when the permission is
 * denied.
 */
package com.samsung.android.app.reminder.ui.list.category.setting

import java.util.function.Consumer

/** Checks the invitation permission after a request completes. */
internal class PermissionRequestConsumer(private val viewModel: CategoryViewModel) : Consumer<Any?> {
    override fun accept(arg: Any?) {
        arg as Boolean
        viewModel.groupInvitationModel.isPermissionGrantedAsync(PermissionResultConsumer(false, viewModel))
    }
}
