/*
 * Runs one of three deferred actions chosen by kind, casting target to the type that action needs.
 * Kind 0 starts loading invitations with a callback bound to the list callback. Kind 1 adds color
 * items to a settings fragment, and any other value stops the ringtone service.
 */
package app.reminder.dispatch

import alertbackground.AlertBackgroundSettingsFragment
import androidx.constraintlayout.widget.ConstraintLayout
import app.reminder.data.InvitationRepository
import com.samsung.android.app.reminder.ui.alarm.receiver.AlarmRingtoneService

class TaskRunner(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val outer = target as InvitationListCallback
                val repository = outer.repository
                val callback = InvitationLoadCallback(outer)
                (repository as InvitationRepository).loadInvitations(callback)
            }
            1 -> {
                val fragment = target as AlertBackgroundSettingsFragment;
                // The fragment is touched only while it is added, and items are added only while
                // the computed column count is below 6: 5 columns adds items, 6 does nothing.
                if (fragment.isAdded()) {
                    if (fragment.computeColumnCount() < 6) {
                        val constraintLayout: ConstraintLayout = fragment.colorSecondContainer
                        fragment.addColorItems(constraintLayout, 1)
                    }
                }
            }
            else -> {
                // Every kind other than 0 and 1 lands here, so target must be the service.
                val service = target as AlarmRingtoneService
                service.stopSelf()
            }
        }
    }
}
