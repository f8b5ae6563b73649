/*
 * Handles a group-invitation answer for a category screen: it either opens a join dialog or sends
 * an accept or decline request through the screen's view model. The fragment's dialog is created
 * once and reused, and nothing happens while it is already on screen. An accepted invitation may
 * stop at the dialog. If it does not, or the invitation was declined, the group's notification is
 * cancelled and the asynchronous request is started. Any IllegalStateException raised along the
 * way is logged and swallowed.
 */
package app.migration

import android.content.ComponentCallbacks
import android.content.Context
import app.callback.ProfileDialogFragment
import app.invitation.InvitationEvent
import app.minor.MinorAccountChecker
import com.samsung.android.app.reminder.ui.list.category.setting.CategoryFragment
import com.samsung.android.app.reminder.ui.list.category.setting.CategoryResultConsumer
import com.samsung.android.app.reminder.ui.list.category.setting.PermissionRequestConsumer
import com.samsung.android.app.reminder.ui.notification.util.GroupNotificationManager
import moneta.parcel.ErrorLogger
import reactive.core.Consumer2

class CategoryDialogConsumer(val fragment: ComponentCallbacks) : Consumer2 {
    override fun accept(invitation: Any) {
        val categoryFragment = fragment as CategoryFragment
        val groupInvitation = invitation as InvitationEvent

        // The dialog is created on first use and kept on the fragment, so later events reuse the
        // same instance.
        if (categoryFragment.profileState == null) {
            categoryFragment.profileState = ProfileDialogFragment()
        }
        val profileDialog = categoryFragment.profileState
        // A dialog that is already added means a join prompt is open, so this event is dropped
        // rather than showing the dialog twice.
        if (profileDialog != null && profileDialog.isAdded) {
            return
        }

        try {
            val context = categoryFragment.context
            val accepted = groupInvitation.isAccepted
            val groupId = groupInvitation.groupId
            val groupName = groupInvitation.groupName
            if (accepted) {
                if (context != null) {
                    // The run counts as a first run when the flag is missing or false, so a fresh
                    // install always yields true here.
                    val isFirstRun = !context.getSharedPreferences("com.android.calendar_preferences", Context.MODE_PRIVATE).getBoolean("acceptFirstRun", false)
                    if (isFirstRun) {
                        categoryFragment.loadProfileImage()
                    }

                    // On a first run the join dialog is always shown; otherwise only when the account check passes
                    if (isFirstRun || MinorAccountChecker.isMinorApiSupported(categoryFragment.requireContext())) {
                        // The dialog is only filled in and shown; the invitation itself is not
                        // accepted at this point.
                        categoryFragment.profileState?.apply {
                            firstRun = isFirstRun
                            this.groupId = groupId
                            this.groupName = groupName
                            // The show call is skipped once the activity has saved its state,
                            // because showing then would throw.
                            categoryFragment.requireActivity().supportFragmentManager.let { fragmentManager ->
                                if (!fragmentManager.isStateSaved) {
                                    show(fragmentManager, "GroupInvitationJoinDialog")
                                }
                            }
                        }
                        // Returning here skips both the notification cancel and the accept
                        // request.
                        return
                    }
                }
                // This is reached when the context is null or the account check fails, and the
                // invitation is accepted directly.
                context?.let {
                    GroupNotificationManager.getInstance(it).cancelGroupNotification(groupId)
                }
                categoryFragment.getViewModel().run {
                    // Any Exception from the accept request is passed to the
                    // PermissionRequestConsumer built on this view model.
                    groupInvitationModel.acceptInvitationAsync(Pair(groupId, groupName), PermissionRequestConsumer(this) as java.util.function.Consumer<Exception>)
                }
            } else {
                context?.let {
                    GroupNotificationManager.getInstance(it).cancelGroupNotification(groupId)
                }
                categoryFragment.getViewModel().run {
                    groupInvitationModel.declineInvitationAsync(groupId, CategoryResultConsumer(this, 0) as java.util.function.Consumer<Exception>)
                }
            }
        } catch (e: IllegalStateException) {
            // requireContext and requireActivity throw IllegalStateException when the fragment is
            // not attached, which lands here.
            ErrorLogger.logError("Fail to show : ", e.localizedMessage, "CategoryFragment")
        }
    }
}
