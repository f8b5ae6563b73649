/*
 * Builds a description of one incoming intent, doing all of its work in the constructor. The
 * payload is read from a file named by "json_file_uri", or else from "received_data", which may
 * hold gzip bytes or plain text. A non-empty payload is parsed as JSON to get the message id and
 * the requested sync time. With no usable payload, the message id is instead taken from a fixed
 * mapping of the intent action. All fields stay mutable after construction.
 */
package app.data

import android.content.Context
import android.content.Intent
import app.log2.Logger2
import gear.util.GearJson
import gear.util.GearUtils
import gear.util.GzipCompression
import app.device.DeviceInfo
import org.json.JSONObject
import java.io.IOException

class ConnectionInfo(context: Context, val intent: Intent) {
    val action: String? = intent.action
    val fromBand: Boolean = intent.getBooleanExtra("from_band", false)
    /**
     * Defaults to 0 when the extra is absent; the init block may also reset it to 0 for an update
     * message.
     */
    var connectionStartTime = intent.getLongExtra("connection_start_time", 0L)
    var json: JSONObject? = null
    var receivedMessageId: String? = null
    var requestedSyncTime = 0L

    init {
        val jsonFileUri = intent.getStringExtra("json_file_uri")
        // A non-empty file URI takes priority, so "received_data" is never read when both extras
        // are present.
        val jsonString: String? = if (!jsonFileUri.isNullOrEmpty()) {
            GearUtils.readGearFile(context, jsonFileUri)
        } else {
            // Android's typed getters return null on a type mismatch, so a String stored under
            // this key falls through to the text branch. An uncompressed byte array fails both
            // reads and leaves the payload null.
            val receivedData = intent.getByteArrayExtra("received_data")
            // GZIP magic header 0x1f 0x8b
            if (receivedData != null && receivedData.size >= 2 && receivedData[0] == 31.toByte() && receivedData[1] == (-117).toByte()) {
                Logger2.logInfo("Gear-GearUtils", "getJsonString: isCompressed")
                try {
                    GzipCompression.decompress(receivedData)
                } catch (e: IOException) {
                    Logger2.logError("Gear-GearUtils", "getJsonString: GZipCompression - decompress : $e")
                    // A failed decompression gives a null payload, so the action mapping below is
                    // used instead.
                    null
                }
            } else {
                intent.getStringExtra("received_data")
            }
        }

        // A null or empty payload skips JSON parsing entirely; when JSON is present, the action is
        // never used for the message id.
        if (jsonString?.isNotEmpty() == true) {
            json = GearJson.parse(jsonString)
            receivedMessageId = GearJson.getMessageId(json)
            requestedSyncTime = GearJson.getSyncTime(json)
            // The comparison ignores case, and a null message id simply compares unequal.
            if (receivedMessageId.equals("reminder-gear-update-ind", true)) {
                // A last connected time of 0 is taken as app data having been cleared while the
                // watch stayed connected.
                if (DeviceInfo.getLastConnectedTime(context) == 0L) {
                    Logger2.logWarn("Gear-ConnectionInfo", "Data clear case while gear is connected - mConnectionStartTime set to 0")
                    connectionStartTime = 0L
                }
            }
        } else action?.let {
            // An unknown action gives a null message id, and a null action leaves it null.
            receivedMessageId =
                when (it) {
                    "com.samsung.android.app.reminder.NOTIFICATION_ACTION" -> "reminder-mobile-notiaction-ind"
                    "com.samsung.android.app.reminder.DEVICE_DATA_UPDATED" -> "reminder-mobile-update-ind"
                    "com.samsung.android.app.reminder.DEVICE_SORT_TYPE_UPDATED" -> "reminder-sort-option-updated-ind"
                    "com.samsung.android.app.reminder.GEAR_SPACE_CATEGORY_REQUESTED" -> "reminder-space-category-req"
                    "com.samsung.android.app.reminder.DEVICE_SPACE_CATEGORY_UPDATED" -> "reminder-space-category-mobile-update-ind"
                    "com.samsung.android.app.reminder.DEVICE_SUPPORT_GEAR_IND" -> "reminder-mobile-sync-supported-ind"
                    "com.samsung.android.app.reminder.NOTIFICATION_START" -> "reminder-notification-ind"
                    else -> null
                }
        }

        // This logs through toString, which runs only after every field has been set.
        Logger2.logInfo("Gear-ConnectionInfo", "new $this")
    }

    override fun toString() = "ConnectionInfo {action='$action', receivedMessageId='$receivedMessageId', connectionStartTime=$connectionStartTime, requestedSyncTime=$requestedSyncTime}"
}
