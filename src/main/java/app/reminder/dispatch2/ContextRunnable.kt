package app.reminder.dispatch2

import android.content.Context
import app.log2.Logger2
import com.samsung.android.app.reminder.base.groupshare.GroupShareHelper
import widget.WidgetUpdater

/**
 * Runs one background job chosen by mode on a [Context]:
 * - 0: redraws every home screen widget after the language changed, so their texts follow it;
 * - 1: connects the group share session, so the group requests that follow a group share
 *   broadcast find it ready. Connecting blocks, so this runs on its own thread.
 */
class ContextRunnable(val target: Any, val mode: Int) : Runnable {
    override fun run() {
        val context = target as Context
        when (mode) {
            0 -> {
                Logger2.logDebug("ReminderApp", "updateAllWidgets")
                WidgetUpdater.updateAllWidgets(context)
            }
            else -> {
                val connected = GroupShareHelper.connectSessionBlocking()
                Logger2.logDebug("LocalGroupShareReceiver", "connectSession : $connected")
            }
        }
    }
}
