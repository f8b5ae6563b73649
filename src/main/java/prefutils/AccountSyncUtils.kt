package prefutils

import android.content.ContentResolver
import android.content.Context
import app.alarm.AccountUtils

object AccountSyncUtils {
    /**
     * Cancels a running reminder sync of the Samsung account, as ReminderSyncAdapter does when
     * sync is switched off in settings. Without a Samsung account there is nothing to cancel.
     */
    @JvmStatic
    fun cancelSync(context: Context) {
        val account = AccountUtils.getSamsungAccount(context) ?: return
        ContentResolver.cancelSync(account, "com.samsung.android.app.reminder")
    }
}
