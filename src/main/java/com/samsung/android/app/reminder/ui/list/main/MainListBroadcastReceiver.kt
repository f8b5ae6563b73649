package com.samsung.android.app.reminder.ui.list.main

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.log2.AppLogger
import com.samsung.android.app.reminder.ui.list.ProgressDialogFragment

/**
 * Local receiver of the main list for the To Do (graph) account: the sign-in check result and the
 * ends of category and data sync. Registered by BaseMainListFragment.registerGraphAccountChecker.
 */
class MainListBroadcastReceiver(private val presenter: MainListPresenter) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action
        AppLogger.logInfo("BaseMainListFragmentImpl", "onReceive $action")
        when (action) {
            "graph_check" -> {
                // The progress dialog shown for the sign-in goes away whatever the result.
                val fragment = presenter.view
                if (fragment.isAdded) {
                    ProgressDialogFragment.dismiss(fragment.parentFragmentManager)
                }
                // A missing extra counts as success.
                if (intent.getBooleanExtra("graph_check_result", true)) {
                    presenter.postUpdateSpaceCategories()
                    presenter.refresh()
                }
            }
            "graph_category_sync_finished" -> presenter.postUpdateSpaceCategories()
            "graph_data_sync_finished" -> presenter.refresh()
        }
    }
}
