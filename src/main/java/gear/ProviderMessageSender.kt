/*
 * Delivers a JSON message by writing it into a file behind a content URI, then calling a provider
 * method with the URI and metadata in a Bundle. send numbers each message and writes the JSON to
 * the URI resolved for the plugin package. Only after that does it call the provider, so the file
 * is complete before the provider hears of it. An empty JSON skips the file and passes only the id
 * and sequence number.
 */
package gear

import android.content.Context
import android.net.Uri
import android.os.Bundle
import app.gear.GearProviderPath
import logging.Logger
import app.reminder.calllog.LogUtils
import gear.util.GearUtils
import app.data.ConnectionInfo
import java.io.IOException
import java.io.PrintStream
import java.nio.charset.StandardCharsets
import java.util.concurrent.atomic.AtomicInteger

class ProviderMessageSender(@JvmField val context: Context) : DeviceUpdater() {

    companion object {
        private const val TAG = "Gear-ProviderSendManager"
        /**
         * Its own counter, separate from IntentMessageSender's, so the two sequences run
         * independently.
         */
        @JvmField
        val sequence = AtomicInteger(0)
    }

    override fun send(json: String, connectionInfo: ConnectionInfo): Boolean {
        val sequenceNumber = sequence.incrementAndGet()

        // Unlike the intent sender, this takes the id from connectionInfo rather than from the
        // JSON.
        val messageId = connectionInfo.receivedMessageId
        Logger.log(
            "Gear-ProviderSendManager",
            "sendToGear: send intent, sequence : $sequenceNumber, receivedMessageId : $messageId"
        )
        if (!Logger.isUserBuild()) {
            Logger.d(TAG, "sendIntentWithJson: json string : $json")
        }
        val extra = Bundle()
        extra.putString("msgId", messageId)
        extra.putInt("sequence_number", sequenceNumber)
        if (json.isNotEmpty()) {
            // A null URI ends the send with false before anything is written or called.
            val fileUri = GearUtils.getGearFileUri(context, GearPluginInfo.getPluginPackageName(context)) ?: run {
                Logger.e(TAG, "failed to sendToGear due to getGearFileUri")
                return false
            }
            try {
                // The use block closes the stream whether the write succeeds or throws.
                context.contentResolver.openOutputStream(fileUri, "w").use { fos ->
                    val ps = PrintStream(fos, false, StandardCharsets.UTF_8)
                    ps.print(json)
                    // PrintStream swallows IOExceptions, so checkError is the only way to see a
                    // failed print; throwing here routes it to the catch below.
                    if (ps.checkError()) throw IOException("failed to write json file")
                }
            } catch (e: IOException) {
                // A failed write is logged and the send is abandoned, so no URI is passed on.
                LogUtils.logMessage("sendToGear: ", e.message, TAG)
                return false
            }
            extra.putString(
                "json_file_uri",
                fileUri.toString()
            )
        }
        try {
            // call throws IllegalArgumentException when no provider matches the URI; that case is
            // only logged.
            context.contentResolver.call(
                Uri.parse(GearProviderPath.getGearProviderUri(context)),
                "gear-method-command",
                "gear-message",
                extra
            )
        } catch (e: IllegalArgumentException) {
            Logger.w(TAG, "no provider")
            return true
        }
        return true
    }

}
