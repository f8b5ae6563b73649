/*
 * Measures and sends a reminder bundle's JSON through a DeviceUpdater. toGearJson turns a bundle
 * into a JSONObject stamped with specVersion 3. countRemindersToCut weighs that JSON in UTF-8
 * bytes against maxBytes, and sendJsonAndUpdateDevice passes the same JSON as a string to
 * sendJson. Both return quietly (0 or false) when the bundle or its JSON is missing. maxBytes must
 * be set before counting: at its default of 0 the count is the whole list, and at least 1.
 */
package app.gear2

import app.data.ConnectionInfo
import app.log2.Logger2
import com.samsung.android.app.reminder.gear.tizen.data.model.GearBaseBundle
import com.samsung.android.app.reminder.gear.tizen.data.model.GearReminderBundle
import gear.DeviceUpdater
import moneta.parcel.ErrorLogger
import org.json.JSONException
import org.json.JSONObject
import reminder.gear.update.DeviceUpdateData
import java.nio.charset.StandardCharsets
import kotlin.math.max

class GearCore {

    var maxBytes = 0
    var deviceUpdater: DeviceUpdater? = null

    /** The Gear plugin's interface version; above 0 the provider transport is used. */
    var interfaceVersion = 0

    /** The transport to the Gear (provider or intent sender), the same as deviceUpdater. */
    var connectionManager: DeviceUpdater?
        get() = deviceUpdater
        set(value) {
            deviceUpdater = value
        }

    var retryCount = 0

    lateinit var composer: GearComposer

    // Number of reminders to drop so that the JSON sent to the gear fits into maxBytes
    fun countRemindersToCut(bundle: GearReminderBundle?): Int {
        
        // A null bundle, or one whose toJSON throws JSONException, gives null here and the count
        // is 0.
        val json = bundle.toGearJson()

        if (json == null) {
            Logger2.logError(TAG, "needToCut: jsonToGear is null")
            return 0
        }

        val arrayLength = try {
            json.getJSONArray("list").length()
        } catch (e: JSONException) {
            e.printStackTrace()
            return 0
        }

        val sizeInBytes = json.toString().toByteArray(StandardCharsets.UTF_8).size

        return when {
            sizeInBytes > maxBytes -> {
                // This is a proportional estimate from the average bytes per reminder, with fields
                // outside the list folded into that average, so the result may still not fit.
                // Example: 10 reminders in 5000 bytes with maxBytes 4000 gives 10 - 8.0 = 2. Ten
                // in 4100 bytes gives 0.24, which truncates to 0 and is raised to the minimum of
                // 1.
                val toCut = max((arrayLength - maxBytes * arrayLength.toDouble() / sizeInBytes).toInt(), 1)
                Logger2.logWarn(TAG, "[needToCut] size: $sizeInBytes, cut: $toCut (from $arrayLength Reminders)")
                toCut
            }
            else -> 0
        }
    }

    companion object {

        private const val TAG = "Gear-GearCore"

        /**
         * Logging only: it compares the two start times and the reminder counts, printing -1 when
         * deviceUpdateData or its list is null.
         */
        @JvmStatic
        fun logBundleSizes(connectionInfo: ConnectionInfo, bundle: GearReminderBundle, deviceUpdateData: DeviceUpdateData?) {
            val bundleToGearTime = bundle.connectionStartTime
            val connectionInfoTime = connectionInfo.connectionStartTime

            Logger2.logDebug(TAG, "bundle to gear time = $bundleToGearTime connectionInfo time = $connectionInfoTime")

            val bundleToGearSize = bundle.sizeOfReminders
            val deviceUpdateDataSize = deviceUpdateData?.gearReminderList?.size ?: -1

            Logger2.logDebug(TAG, "bundle to gear size = $bundleToGearSize deviceUpdateData size = $deviceUpdateDataSize")
        }

        /**
         * Returns sendJson's own result, or false without calling it when the bundle is null or
         * its JSON could not be built.
         */
        @JvmStatic
        fun sendJsonAndUpdateDevice(connectionInfo: ConnectionInfo, bundle: GearBaseBundle?, deviceUpdater: DeviceUpdater): Boolean {
            return bundle.toGearJson()?.toString()?.let {
                deviceUpdater.sendJson(it, connectionInfo)
            } ?: run {
                Logger2.logError("Gear-Core", "sendJsonToGearAndUpdateDevice: jsonToGear is null")
                false
            }
        }

        @JvmStatic
        fun GearBaseBundle?.toGearJson(): JSONObject? {
            if (this == null) {
                return null
            }
            var gearJson: JSONObject? = null
            try {
                // The object from toJSON is changed in place by the put. A JSONException from
                // toJSON is logged and leaves the result null.
                gearJson = toJSON() as JSONObject
                gearJson.put("specVersion", 3)
            } catch (e: JSONException) {
                ErrorLogger.logError("sendToGear: e:", e.message, "Gear-Core")
            }
            return gearJson
        }

    }
}
