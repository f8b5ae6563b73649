/*
 * Reacts to fold-state events for a ReminderDetailFragment. A fold only sets the fragment's
 * deleteRequested flag. The next unfold launches the add view for the fragment's uuid as a
 * pop-over if that flag is set, then clears the flag, finishes the activity and stores the end
 * time in shared preferences. Table-mode changes are only logged.
 */
package app.widget.category

import android.content.Context
import android.content.Intent
import android.util.Log
import com.samsung.android.app.reminder.base.utils.ActivityLauncher
import com.samsung.android.view.SemWindowManager

class FoldStateHandler(
    val fragment: ReminderDetailFragment,
) : SemWindowManager.FoldStateListener {
    override fun onFoldStateChanged(isFolded: Boolean) {
        Log.i("WidgetDetailCoverFragment", "onFoldStateChanged isFolded = $isFolded")
        // Returning here means a fold never finishes the activity.
        if (isFolded) {
            fragment.deleteRequested = true
            return
        }
        // Reopens the reminder in the full add view once the device is unfolded
        if (fragment.deleteRequested != false) {
            val intent = Intent("com.samsung.android.app.reminder.action.ReminderAddView")
            intent.setPackage("com.samsung.android.app.reminder")
            // NEW_TASK together with CLEAR_TASK starts the add view in a fresh task and clears any
            // existing one.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            intent.putExtra("uuid", fragment.uuid)
            intent.putExtra("add_view_type", 1)
            intent.putExtra("isFromWidget", true)
            val launchIntent = ActivityLauncher.toPopOverIntent(fragment.mContext, intent)
            // The extra is set on the returned intent as well, so it is present whichever intent
            // toPopOverIntent hands back.
            launchIntent.putExtra("isFromWidget", true)
            fragment.mContext.startActivity(launchIntent)
        }
        // The flag is cleared on every unfold, whether or not the add view was launched, so one
        // fold triggers at most one relaunch.
        fragment.deleteRequested = false
        val activity = fragment.activity
        if (activity != null) {
            activity.finish()
            val sharedPreferences = activity.getSharedPreferences("common", Context.MODE_PRIVATE)
            val edit = sharedPreferences.edit()
            // The value is wall-clock epoch milliseconds, and apply writes it asynchronously.
            edit.putLong("WidgetCoverDetailEndByOpenFlipTime", System.currentTimeMillis())
            edit.apply()
        }
    }

    override fun onTableModeChanged(isTableMode: Boolean) {
        Log.i("WidgetDetailCoverFragment", "onTableModeChanged isTableMode = $isTableMode")
    }
}
