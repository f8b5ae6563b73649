/*
 * Handles the add-reminder broadcast for the main list presenter, which it holds only through a
 * weak reference. On a matching action it reads the new reminder id and two boolean extras. It
 * then asks the presenter's fragment to show the saved snackbar and reports a saved place reminder
 * back to the presenter.
 */
package com.samsung.android.app.reminder.ui.list

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.samsung.android.app.reminder.ui.list.main.MainListFragment
import com.samsung.android.app.reminder.ui.list.main.MainListPresenter
import com.samsung.android.app.reminder.ui.list.main.MainListScreen
import app.log2.AppLogger
import java.lang.ref.WeakReference

class AddReminderReceiver(presenter: MainListPresenter) : BroadcastReceiver() {
    private val ownerRef = WeakReference<MainListScreen>(presenter)
    override fun onReceive(context: Context, intent: Intent) {
        val owner = ownerRef.get()
        // Once the presenter has been collected, the broadcast is logged and dropped.
        if (owner == null) {
            AppLogger.logError("AddReminderReceiver", "not handled onReceiveResult")
            return
        }
        if (TextUtils.equals("com.samsung.android.app.reminder.action.AddReminder", intent.action)) {
            val newReminderUuid = intent.getStringExtra("new_reminder_id")

            // The snackbar flag is also forced on when the presenter's conditionType is 1001, even
            // if the extra is absent.
            val showSnackbar = intent.getBooleanExtra("show_snackbar", false)
                || (owner as MainListPresenter).conditionType == 1001

            val isActionAlarmSet = intent.getBooleanExtra("is_place_reminder_saved", false)

            val mainPresenter = owner as MainListPresenter
            (mainPresenter.view as MainListFragment).showSavedSnackBar(
                newReminderUuid,
                false,
                showSnackbar
            )
            if (isActionAlarmSet)
                mainPresenter.handleHasPlaceAlarm(true)
        }
    }
}
