/*
 * Turns sync requests into local broadcasts that are delayed and coalesced on the main looper.
 * startGearSync fills the shared intent for the request type and posts a copy of it as a message
 * whose what is that type. handleMessage later adds extras to that copy and broadcasts it through
 * the stored context.
 */
package app.gear.service

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Message
import app.prefs2.DebugLog
import app.handler.WeakCallbackHandler
import app.log2.Logger2
import app.util4.IntLog
import com.samsung.android.app.reminder.base.utils.AlarmUtils

object GearDeviceUpdatedHandler : Handler.Callback {

    var context: Context? = null
    val handler = WeakCallbackHandler(Looper.getMainLooper(), this)
    /**
     * One shared intent. Each call overwrites action and msgId, and its send takes a copy made at
     * that call.
     */
    val intent: Intent = Intent().apply {
        flags = 0x20000000
    }

    fun startGearSync(responseType: Int, context_input: Context) {
        DebugLog.log(responseType, "startGearSync: ", "Gear-DeviceUpdatedHandler")
        // Only the first caller's context is kept, so a later call with a different context still
        // broadcasts through the first one.
        if (context == null) {
            context = context_input
        }
        // The type also becomes the message's what, so both the debounce and handleMessage key on
        // it.
        when (responseType) {
            0 -> {
                intent.action = "com.samsung.android.app.reminder.DEVICE_DATA_UPDATED"
                intent.putExtra("msgId", "reminder-mobile-update-ind")
            }
            1 -> {
                intent.action = "com.samsung.android.app.reminder.DEVICE_SORT_TYPE_UPDATED"
                intent.putExtra("msgId", "reminder-sort-option-updated-ind")
            }
            2 -> {
                intent.action = "com.samsung.android.app.reminder.DEVICE_SPACE_CATEGORY_UPDATED"
                intent.putExtra("msgId", "reminder-space-category-mobile-update-ind")
            }
            3 -> {
                intent.action = "com.samsung.android.app.reminder.GEAR_SPACE_CATEGORY_REQUESTED"
                intent.putExtra("msgId", "reminder-space-category-rsp")
            }
            else -> Logger2.logError("Gear-DeviceUpdatedHandler", "startGearSync: not expected type")
        }
        with(handler) {
            // Debounce: calls of the same type within 150 ms collapse into one send. Different
            // types queue separately, each with its own copy of the intent.
            if (hasMessages(responseType)) {
                removeMessages(responseType)
            }
            // Intent(intent) captures action and extras now, so a later call that rewrites the
            // shared intent leaves messages already queued unchanged.
            sendMessageDelayed(obtainMessage(responseType, Intent(intent)), 150L)
        }
    }

    override fun handleMessage(msg: Message): Boolean {
        IntLog.logInt(msg.what, "handleMessage: what : ", "Gear-DeviceUpdatedHandler")
        // The cast throws if obj is not an Intent, so only messages posted by startGearSync belong
        // on this handler.
        val intent = msg.obj as Intent

        intent?.let {
            when (msg.what) {
                0 -> {
                    // Only type 0 stamps the time.
                    intent.putExtra("connection_start_time", System.currentTimeMillis())
                }
            }

            // Every type gets specVersion 3, added to the copy only, so the shared intent never
            // holds it.
            intent.putExtra("specVersion", 3)

            AlarmUtils.sendLocalBroadcast(context, intent)
            // Returning false lets the Handler's own handleMessage run after this callback.
            return false
        } ?: return false
    }
}
