package com.samsung.android.app.reminder.ui.list.main

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.samsung.android.app.reminder.R

/**
 * Offered when trash is opened while it is turned off: turning it on stores
 * "settings_reminder_trash_enable" in the common preferences and opens the trash list.
 */
class TurnOnTrashDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = requireActivity()
        return AlertDialog.Builder(activity)
            .setTitle(R.string.settings_fragment_trash_enabled)
            .setMessage(R.string.settings_fragment_trash_enabled_message)
            .setPositiveButton(R.string.settings_fragment_trash_enabled_positive_button) { _, _ ->
                activity.getSharedPreferences("common", Context.MODE_PRIVATE).edit()
                    .putBoolean("settings_reminder_trash_enable", true)
                    .apply()
                val intent = Intent(activity, CategoryMainListActivity::class.java)
                intent.action = "com.samsung.android.app.reminder.action.VIEW_TRASH"
                activity.startActivity(intent)
            }
            .setNegativeButton(R.string.settings_fragment_trash_enabled_negative_button, null)
            .create()
    }
}
