/*
 * Delivers a JSON message to the reminder receiver as an explicit broadcast. send refreshes
 * GearPluginInfo's receiver fields and builds an intent aimed at that component. It attaches the
 * payload gzip-compressed or as plain text, depending on a stored preference and the receiver
 * package's version code. It then stamps a sequence number and broadcasts. When no receiver class
 * is known, no intent is built or sent.
 */
package gear

import app.log2.Logger2
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import gear.util.GearJson
import app.data.ConnectionInfo
import logging.Logger
import app.prefs2.DebugLog
import gear.util.GzipCompression
import java.io.IOException
import java.nio.charset.StandardCharsets
import java.util.concurrent.atomic.AtomicInteger

class IntentMessageSender(@JvmField val context: Context) : DeviceUpdater() {

    companion object {
        private const val TAG = "Gear-IntentSender"
        /**
         * Shared by all instances, so numbers rise across every IntentMessageSender; the first
         * send gets 1.
         */
        @JvmField
        val sequence = AtomicInteger(0)
    }

    override fun send(json: String, connectionInfo: ConnectionInfo): Boolean {
        val sequenceNumber = sequence.incrementAndGet()
        Logger.log("Gear-IntentManager", "sendToGear: send intent, sequence : $sequenceNumber, " +
                "receivedMessageId : ${connectionInfo.receivedMessageId}")
        // The message id is read out of the JSON itself under msgId and copied into the intent
        // extra.
        val messageId = GearJson.getString(json, "msgId")
        Logger.log(TAG, "sendIntentWithJson: messageId :" +
                messageId + ", sequence : " + sequenceNumber +
                ", action : com.samsung.android.app.reminder.DEVICE_DATA_RECEIVED")
        // The full payload is logged only on non-user builds.
        if (!Logger.isUserBuild()) {
            Logger.d(TAG, "sendIntentWithJson: json string : $json")
        }
        // Refreshed right before use so the component matches the receiver present now; the
        // package is read with !! because updateReceiverInfo sets both fields together.
        GearPluginInfo.updateReceiverInfo(context)
        GearPluginInfo.receiverClass?.takeIf { it.isNotEmpty() }?.let { receiverClass ->
            val intent = Intent().apply {
                action = "com.samsung.android.app.reminder.DEVICE_DATA_RECEIVED"
                component = ComponentName(GearPluginInfo.receiverPackage!!, receiverClass)
                putExtra("msgId", messageId)
            }
            // check a compression support version
            val isGearSyncSupportedCompression = context.getSharedPreferences(
                "gear_preferences", Context.MODE_PRIVATE
            ).getBoolean("isGearSyncSupportedCompression", false)
            // Compression is the default. It is turned off only when the preference flag is false
            // and the receiver's version code is below 2117122261 or cannot be read.
            var useCompression = true
            if (!isGearSyncSupportedCompression) {
                val isCompressionSupportVersion = try {
                    // A missing package counts as no compression support, so the plain string is
                    // sent.
                    context.packageManager.getPackageInfo(GearPluginInfo.receiverPackage!!, 0)?.let {
                        it.versionCode >= 2117122261
                    } ?: false
                } catch (e: PackageManager.NameNotFoundException) {
                    Logger.e(TAG, "isCompressionSupportVersion - NameNotFoundException :$e")
                    false
                }
                if (!isCompressionSupportVersion) {
                    Logger.w(TAG, "isCompressionSupportVersion: false")
                    val bytes = json.toByteArray(StandardCharsets.UTF_8)
                    DebugLog.logValue(bytes.size, "non-compression : ", TAG)
                    // rep_data holds a String on this path but the compressed bytes on the other,
                    // so its type depends on the path taken.
                    intent.putExtra("rep_data", json)
                    useCompression = false
                }
            }
            if (useCompression) {
                try {
                    val message = GzipCompression.compress(json)
                    Logger.log(
                        TAG,
                        "compression : " + (message?.size ?: "message is null")
                    )
                    intent.putExtra("rep_data", message)
                } catch (e: IOException) {
                    Logger2.logError(TAG, "GZipCompression - compress : $e")
                }
            }
            // Added on both the compressed and the plain path, just before broadcasting.
            intent.putExtra("sequence_number", sequenceNumber)
            context.sendBroadcast(intent)
        }
        return true
    }
}
