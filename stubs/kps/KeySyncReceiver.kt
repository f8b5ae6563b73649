// Stand-in for the maker's SCPM key-sync (KPS) SDK receiver of the one-time key sync result broadcast.
package kps

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import java.util.function.Consumer

/** Hands the result carried by the broadcast's extras to [callback], once, and stops listening. */
class KeySyncReceiver(private val callback: Consumer<KeySyncResult>) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        try {
            context.unregisterReceiver(this)
        } catch (e: Throwable) {
            // already unregistered
        }
        callback.accept(KeySyncResult(intent.extras ?: Bundle.EMPTY))
    }
}
