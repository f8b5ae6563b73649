// Stand-in for the maker's SCPM key-sync (KPS) SDK invoker (calls into the device's key service): a device without the key service.
package kps

import android.content.Context
import android.os.Bundle

/**
 * Sends a method call ("requestKeySync", ...) with its [Bundle] to the key service. No key service runs here, so every
 * call is answered at once with a final result ([KeySyncResult.RESPONSE_TYPE_RESULT]) that reports the sync failed;
 * no broadcast follows and no key becomes available.
 */
class KeySyncInvoker(val context: Context) {
    fun apply(method: String, extras: Bundle?): Any? {
        return Bundle().apply {
            putInt(KeySyncResult.KEY_RESPONSE_TYPE, KeySyncResult.RESPONSE_TYPE_RESULT)
            putInt(KeySyncResult.KEY_RCODE, KeySyncResult.RCODE_KEY_SYNC_FAILED)
            putString(KeySyncResult.KEY_RMSG, "$method: key service is not available on this device")
        }
    }
}
