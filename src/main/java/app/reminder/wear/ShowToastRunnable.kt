/*
 * When run, shows a fixed string resource as a toast through ToastUtils.showToastIfContext,
 * passing the application context of the stored context.
 */
package app.reminder.wear

import android.content.Context
import app.log2.ToastUtils
import com.samsung.android.app.reminder.R

class ShowToastRunnable(val context: Context) : Runnable {
    override fun run() {
        ToastUtils.showToastIfContext(context.applicationContext,
                context.getString(R.string.no_of_show_reminder_cancel_adb_shell_dumpsys_alarm_manager))
    }
}
