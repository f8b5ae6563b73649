package restore

import android.content.Context
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import com.samsung.android.app.reminder.ui.list.main.MainListFragment
import java.util.function.Consumer
import logging.Logger

/**
 * Registers (kind 0) or unregisters (kind 1) the main list's receiver of the backup app's restore
 * progress and restore response broadcasts.
 */
class RestoreReceiverAction(private val fragment: MainListFragment, private val kind: Int) : Consumer<Context> {
    override fun accept(context: Context) {
        val receiver = fragment.restoreReceiver ?: return
        if (kind == 0) {
            val filter = IntentFilter()
            filter.addAction("com.samsung.android.intent.action.PROGRESS_RESTORE_SMARTREMINDER")
            filter.addAction("com.samsung.android.intent.action.RESPONSE_RESTORE_SMARTREMINDER")
            ContextCompat.registerReceiver(context, receiver, filter, ContextCompat.RECEIVER_EXPORTED)
            return
        }
        try {
            context.unregisterReceiver(receiver)
        } catch (e: IllegalArgumentException) {
            Logger.error("RestoreProgressReceiver", "not registered $e")
        }
    }
}
