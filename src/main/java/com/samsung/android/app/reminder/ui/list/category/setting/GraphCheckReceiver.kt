package com.samsung.android.app.reminder.ui.list.category.setting

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/** Posts the fragment's follow-up action when a graph check result arrives, delayed if the check passed. */
internal class GraphCheckReceiver(private val fragment: CategoryFragment) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // A missing extra counts as success.
        val success = intent.getBooleanExtra("graph_check_result", true)
        // A passed check waits 3 seconds before the action; a failed one runs it at once.
        val delay = if (success) 3000L else 0L
        fragment.mainHandler.postDelayed(FragmentActionRunnable(fragment, 0), delay)
    }
}
