/*
 * Decides whether an incoming Gear or band message may start a sync, then composes a bundle for
 * the device, trims it to a byte limit, sends it and records what must later be acknowledged.
 * startGearSync is the single entry point: it reads the payload from a file URI or from intent
 * bytes, passes non-band requests through needGearSync and isFirstConnection, and answers
 * acknowledgement messages by applying held data through GearDeviceUpdater. Any other message
 * picks a sender by plugin interface version, composes with GearComposer, cuts images or reminders
 * that exceed the limit and sends through GearCore. The object keeps pendingSyncData and
 * pendingUpdates across calls, so a later list-ack or mobile-update-ack can apply the data sent
 * earlier. Connection state lives in DeviceInfo and in the gear_preferences shared preferences.
 */
package app.gear.service

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import gear.util.GearJson
import app.data.ConnectionInfo
import moneta.parcel.ErrorLogger
import app.gear2.GearApiVersionReader
import app.gear2.GearComposer
import app.gear2.GearCore
import app.gear2.GearDeviceUpdater
import app.gear3.GearRepository
import app.device.DeviceInfo
import app.log.ReminderLog
import app.log2.Logger2
import app.prefs2.DebugLog
import strings.StringUtils
import com.samsung.android.app.reminder.base.utils.LogUtils
import com.samsung.android.app.reminder.gear.tizen.data.model.GearReminderBundle
import com.samsung.android.app.reminder.gear.tizen.data.model.ImagesBundle
import gear.GearPluginInfo
import gear.IntentMessageSender
import gear.ProviderMessageSender
import gear.util.GearUtils
import gear.util.GzipCompression
import org.json.JSONObject
import reminder.gear.update.DeviceUpdateData
import java.io.File
import java.io.IOException
import java.util.Date

/**
 * GearServiceManager
 *
 * Handles Gear sync requests: decides whether a sync may start, composes the
 * bundle for the device, sends it and keeps the pending acknowledgements.
 */
object GearServiceManager {

    private const val TAG = "Gear-ServiceManager"
    private const val TAG_GEAR_UTILS = "Gear-GearUtils"
    private const val TAG_GEAR_CORE = "Gear-GearCore"
    private const val TAG_BAND_CORE = "Gear-BandCore"
    private const val TAG_INTENT_SENDER = "Gear-IntentSender"

    /**
     * Ack data from the last successful reminder-list-req send. The next reminder-list-req or a
     * reminder-list-ack applies it and then sets it back to null.
     */
    var pendingSyncData: DeviceUpdateData? = null

    /**
     * Ack data from each successful reminder-mobile-update-ind send, appended in send order. A
     * reminder-mobile-update-ack applies every entry through ResultConsumer and then empties the
     * list. Entries can be null because composer.pendingAck is added unchecked.
     */
    val pendingUpdates = ArrayList<DeviceUpdateData?>()

    /**
     * Determine whether lastSyncTime should be updated after Gear sync.
     *
     * Only DEVICE_DATA_UPDATED and specific message IDs (mobile-update-ind,
     * gear-update-ind, reminder-list-req) update the sync time.
     */
    private fun shouldSetLastSyncTime(
        action: String?,
        receivedMessageId: String?
    ): Boolean {
        // The DEVICE_DATA_UPDATED action returns true whatever the message id is. For any other
        // action the id alone decides, so a null id yields false.
        if (action == "com.samsung.android.app.reminder.DEVICE_DATA_UPDATED") {
            return true
        }

        Logger2.log("needSetLastSyncTime: messageId ", receivedMessageId, TAG_GEAR_UTILS)

        return when (receivedMessageId) {
            "reminder-mobile-update-ind",
            "reminder-gear-update-ind",
            "reminder-list-req" -> true
            else -> false
        }
    }

    /**
     * Whether the received message starts a first connection with the Gear.
     */
    private fun isFirstConnection(
        context: Context,
        json: JSONObject?,
        action: String?
    ): Boolean {
        // Only a GEAR_DATA_RECEIVED action that carries a parsed JSON body can count as a first
        // connection.
        if (json == null || "com.samsung.android.app.reminder.GEAR_DATA_RECEIVED" != action) {
            return false
        }
        val messageId = GearJson.getMessageId(json)
        // With no stored gear id, a sync-time or list request counts as first whatever the sync
        // times are. Last sync time is set to 1 rather than 0, so a later synctime-req with a
        // stored id does not pass the zero test below.
        if ("reminder-synctime-req" == messageId || "reminder-list-req" == messageId) {
            val lastConnectedId = DeviceInfo.getLastConnectedGearId(context)
            if (lastConnectedId.isNullOrEmpty()) {
                ReminderLog.i(
                    TAG_GEAR_UTILS,
                    "isFirstConnection: there is no getLastConnectedGearId but Message is first / set last sync time to 0"
                )
                DeviceInfo.setLastSyncTime(context, 1L)
                return true
            }
        }
        // With a stored id there are three first-connection cases: synctime-req while the local
        // last sync time is 0, list-req whose sync_time in the message is 0, and gear-update-ind
        // while the local last sync time is 0. Example: a list-req carrying sync_time 5 reaches
        // the else branch and returns false, since its id is not gear-update-ind.
        if ("reminder-synctime-req" == messageId) {
            if (DeviceInfo.getLastSyncTime(context) != 0L) {
                return false
            }
            ReminderLog.i(TAG_GEAR_UTILS, "isFirstConnection: true, getLastSyncTime is 0")
        } else if ("reminder-list-req" == messageId && GearJson.getSyncTime(json) == 0L) {
            ReminderLog.i(TAG_GEAR_UTILS, "isFirstConnection: true, sync_time from gear is 0")
        } else {
            if ("reminder-gear-update-ind" != messageId || DeviceInfo.getLastSyncTime(context) != 0L) {
                return false
            }
            ReminderLog.i(
                TAG_GEAR_UTILS,
                "isFirstConnection: true, Data clear case while gear is connected"
            )
        }
        return true
    }

    /**
     * Whether a request that did not come from a band may start a sync.
     * A first connection also stores the connected device id.
     */
    private fun needGearSync(
        context: Context,
        action: String?,
        message: String?,
        receivedDeviceUri: String?
    ): Boolean {
        // Read before anything below writes the id, so the final branch reflects the state stored
        // when the message arrived.
        val lastConnectedId = DeviceInfo.getLastConnectedGearId(context)
        val json = GearJson.parse(message)
        if (isFirstConnection(context, json, action)) {
            // Stores the sender's URI, or the literal "isFirst" when none was sent, so later calls
            // find a non-empty id and reach the message-id checks.
            DeviceInfo.setLastConnectedGearId(
                context,
                if (receivedDeviceUri.isNullOrEmpty()) "isFirst"
                else receivedDeviceUri
            )
            val prefs = context.getSharedPreferences(
                "gear_preferences",
                Context.MODE_PRIVATE
            )
            // DeviceInfo is called only while the isSentMobileSupportGear flag in gear_preferences
            // is still false.
            if (!prefs.getBoolean("isSentMobileSupportGear", false)) {
                DeviceInfo.markMobileSupportGearSent(context)
            }
            Logger2.log("needGearSync: isFirstConnection true: ", action, TAG_GEAR_UTILS)
            return true
        }
        // These actions pass without any message check and without a known device.
        if ("com.samsung.android.app.reminder.GEAR_SPACE_CATEGORY_REQUESTED" == action
            || "com.samsung.android.app.reminder.NOTIFICATION_START" == action
        ) {
            Logger2.log("needGearSync: action: ", action, TAG_GEAR_UTILS)
            return true
        }
        if ("com.samsung.android.app.reminder.DEVICE_SUPPORT_GEAR_IND" == action) {
            ReminderLog.i(TAG_GEAR_UTILS, "needGearSync: action: DEVICE_SUPPORT_GEAR_IND")
            return true
        }
        // With a known device, sync-time, list and sync-supported requests pass. Any other
        // message, or a null id, passes only once DeviceInfo reports that a first request was
        // received. With no known device, only the earlier cases can pass.
        if (!lastConnectedId.isNullOrEmpty()) {
            val messageId = GearJson.getMessageId(json)
            if (messageId.isNullOrEmpty()) {
                ReminderLog.i(TAG_GEAR_UTILS, "isFirstMessage: messageId is null")
            } else if ("reminder-synctime-req" == messageId
                || "reminder-list-req" == messageId
                || "reminder-mobile-sync-supported-ind" == messageId
            ) {
                return true
            }
            if (DeviceInfo.hasReceivedFirstRequest(context)) {
                return true
            }
            ErrorLogger.log(
                "needGearSync: reminder-list-req message from gear has not been received after BT connected, action : ",
                action,
                TAG_GEAR_UTILS
            )
        } else {
            ReminderLog.w(
                TAG_GEAR_UTILS,
                "needGearSync: first request from gear has not been received"
            )
        }
        return false
    }

    /**
     * Logs and returns when context is null. The steps run in a fixed order: read the payload,
     * gate the request, store the device id, handle acknowledgements, compose and send, then
     * record the ack data and the last sync time.
     */
    fun startGearSync(context: Context?, intent: Intent) {
        if (context == null) {
            ReminderLog.e(TAG, "[startGearSync] context is null")
            return
        }

        val action = intent.action
        val jsonFileUri = intent.getStringExtra("json_file_uri")
        // A non-empty json_file_uri takes priority over received_data. A file read this way is
        // deleted here only when the gate rejects the request.
        val message = if (!jsonFileUri.isNullOrEmpty()) {
            GearUtils.readGearFile(context, jsonFileUri)
        } else {
            // A GZIP header at the start of the bytes marks a compressed payload
            val receivedBytes = intent.getByteArrayExtra("received_data")
            // Bytes that lack the two-byte header fall back to the string form of received_data. A
            // decompression IOException is logged and leaves message null.
            if (receivedBytes != null && receivedBytes.size >= 2 &&
                receivedBytes[0] == 31.toByte() &&
                receivedBytes[1] == (-117).toByte()
            ) {
                ReminderLog.i(TAG_GEAR_UTILS, "getJsonString: isCompressed")
                try {
                    GzipCompression.decompress(receivedBytes)
                } catch (e: IOException) {
                    Logger2.logError(TAG_GEAR_UTILS, "getJsonString: GZipCompression - decompress : $e")
                    null
                }
            } else {
                intent.getStringExtra("received_data")
            }
        }

        LogUtils.logWithTag(
            "startGearSync: action: ",
            action,
            ", message: ",
            GearJson.getString(message, "msgId"),
            TAG
        )

        // Save connected device URI and check first-connection tracking
        val receivedDeviceUri = intent.getStringExtra("connected_device_id")
        // Band intents skip the gate. For other intents a rejected request removes the cached file
        // and returns before anything is stored; needGearSync changes stored state only on its
        // accepting paths.
        if (!intent.getBooleanExtra("from_band", false)
            && !needGearSync(context, action, message, receivedDeviceUri)
        ) {
            if (!jsonFileUri.isNullOrEmpty()) {
                GearUtils.deleteGearFile(context, jsonFileUri)
            }
            ReminderLog.w(TAG, "startGearSync failed")
            return
        }
        // The device id is stored after gating, so needGearSync reads the earlier one as the last
        // connected one.
        if (!receivedDeviceUri.isNullOrEmpty()) {
            DeviceInfo.setLastConnectedGearId(context, receivedDeviceUri)
        }

        // Build ConnectionInfo
        val connectionInfo = ConnectionInfo(context, intent)

        // Build Composer and Updater
        val repository = GearRepository(context)
        // The composer and the updater share one repository instance.
        val composer = GearComposer(context, repository)
        val updater = GearDeviceUpdater(context, repository)

        val messageId = connectionInfo.receivedMessageId
        // A list request that arrives while earlier list ack data is held applies that data first,
        // then goes on to compose and send the next bundle. The !! holds because messageId equals
        // a literal here.
        if ("reminder-list-req" == messageId
            && pendingSyncData != null
        ) {
            ReminderLog.i(
                TAG,
                "update mobile DB: reminder-list-req / isPagedRequest"
            )
            updater.updateDevice(connectionInfo.receivedMessageId!!, pendingSyncData)
            pendingSyncData = null
        } else if ("reminder-list-ack" == messageId) {
            ReminderLog.i(TAG, "update mobile DB: reminder-list-ack")
            updater.updateDevice(connectionInfo.receivedMessageId!!, pendingSyncData)
            val prefs = context.getSharedPreferences(
                "gear_preferences",
                Context.MODE_PRIVATE
            )
            prefs.edit()
                .putInt(
                    "force_sync_version",
                    1
                )
                .apply()
            pendingSyncData = null
            return
        } else if ("reminder-mobile-update-ack" == messageId) {
            ReminderLog.i(
                TAG,
                "update mobile DB: reminder-mobile-update-ack - " + pendingUpdates.size
            )
            // Each held update is applied in the order it was sent, then the list is cleared. This
            // ack sends nothing to the device.
            pendingUpdates.forEach(
                ResultConsumer(
                    updater,
                    connectionInfo
                )
            )
            pendingUpdates.clear()
            return
        } else if ("reminder-space-category-req" == messageId) {
            val prefs = context.getSharedPreferences(
                "gear_preferences",
                Context.MODE_PRIVATE
            )
            // Until a list-ack has stored version 1, each space-category request marks every
            // reminder as dirty for the gear before composing.
            if (prefs.getInt(
                    "force_sync_version",
                    0
                ) < 1
            ) {
                ReminderLog.w(
                    TAG,
                    "isForceSyncRequired: setSyncTime to 0, ver: 1"
                )
                repository.setAllReminderGearDirty()
            }
        }

        LogUtils.logWithTag("enqueueWork X: ", action, " / ", messageId, TAG)

        val result: Boolean

        // The band path always uses IntentMessageSender with the 256000 byte limit and composes
        // with true as the third argument. It runs no cutting step and no cache cleanup.
        if (connectionInfo.fromBand) {
            val gearCoreManager = IntentMessageSender(context)
            Logger2.log("start: action : ", connectionInfo.action, TAG_BAND_CORE)
            result = if (composer.composeBundle(
                    connectionInfo,
                    256000,
                    true
                )
            ) {
                GearCore.sendJsonAndUpdateDevice(
                    connectionInfo,
                    composer.pendingBundle,
                    gearCoreManager
                )
            } else {
                ReminderLog.e(TAG_BAND_CORE, "start: compose failed")
                false
            }
        } else {
            // The gear path first deletes files in cache/gearData that are older than ten minutes.
            // Files whose lastModified is 0 are skipped, and a failed delete is only logged.
            // Example: a file modified 11 minutes ago is 660000 ms old, which exceeds 600000, so
            // it is removed.
            val cacheDir: File? = context.cacheDir
            if (cacheDir != null) {
                val gearDataPath = StringUtils.concat(
                    cacheDir.path,
                    "/gearData"
                )
                val cacheFile = File(gearDataPath)
                if (cacheFile.exists() && cacheFile.isDirectory) {
                    val cachedFiles =
                        cacheFile.listFiles() ?: emptyArray<File>()
                    for (c in cachedFiles.iterator()) {
                        val lastModified = c.lastModified()
                        if (lastModified > 0) {
                            val date = Date(lastModified)
                            val now = Date(System.currentTimeMillis())
                            if (now.time - date.time > 10 * 60 * 1000L && !c.delete()) {
                                ReminderLog.e(
                                    TAG_GEAR_UTILS,
                                    "deleteOldCacheFile failed"
                                )
                            }
                        }
                    }
                }
            }

            // maxBytes starts at 256000 and is replaced below once the interface version is known.
            val gearCore = GearCore().apply {
                maxBytes = 256000
                this.composer = composer
            }
            gearCore.interfaceVersion = GearApiVersionReader.getInterfaceVersion(
                context, GearPluginInfo.getPluginPackageName(context)
            )
            // A positive plugin interface version selects ProviderMessageSender; 0 or a negative
            // value selects IntentMessageSender.
            gearCore.connectionManager = if (gearCore.interfaceVersion > 0) {
                ProviderMessageSender(context)
            } else {
                IntentMessageSender(context)
            }
            gearCore.interfaceVersion = GearApiVersionReader.getInterfaceVersion(
                context, GearPluginInfo.getPluginPackageName(context)
            )
            ReminderLog.i(
                TAG_GEAR_CORE,
                "start: action: " + connectionInfo.action +
                    " mInterfaceVersion: " + gearCore.interfaceVersion
            )
            // The byte limit follows the same version test: 1843200 for provider delivery and
            // 256000 for intent delivery.
            gearCore.maxBytes = if (gearCore.interfaceVersion > 0) {
                1843200
            } else {
                256000
            }
            result = if (gearCore.composer.composeBundle(
                    connectionInfo, gearCore.maxBytes, false
                )
            ) {
                val bundle = gearCore.composer.pendingBundle
                val pendingAck = gearCore.composer.pendingAck
                val sentMessageId = connectionInfo.receivedMessageId
                Logger2.log("sendJsonToGearAndUpdateDevice: ", sentMessageId, TAG_GEAR_CORE)
                // Trimming depends on the request. An image request only flags the bundle for
                // cutting, while list and mobile-update requests drop reminders. Any other message
                // is sent as composed.
                when (sentMessageId) {
                    "reminder-image-req" -> {
                        if (bundle is ImagesBundle) {
                            ReminderLog.i(
                                TAG_GEAR_CORE,
                                "updateImageCutValue: check cut reminder by size"
                            )
                            val jsonToGear = with(GearCore) { bundle.toGearJson() }
                            if (jsonToGear == null) {
                                ReminderLog.e(
                                    TAG_GEAR_CORE,
                                    "updateImageCutValue: jsonToGear is null"
                                )
                            } else {
                                try {
                                    val prefs = context.getSharedPreferences(
                                        "gear_preferences",
                                        Context.MODE_PRIVATE
                                    )
                                    // Compression is assumed when the stored flag is set.
                                    // Otherwise it is assumed only when the receiver package has
                                    // versionCode 2117122261 or higher and the interface version
                                    // is 0. A missing package leaves it false.
                                    var isCompressed = prefs.getBoolean(
                                        "isGearSyncSupportedCompression",
                                        false
                                    )
                                    if (!isCompressed) {
                                        val pm = context.packageManager
                                        try {
                                            val packageInfo = pm.getPackageInfo(
                                                GearPluginInfo.receiverPackage!!, 0
                                            )
                                            if (packageInfo != null
                                                && packageInfo.versionCode >= 2117122261
                                            ) {
                                                if (gearCore.interfaceVersion == 0) {
                                                    isCompressed = true
                                                }
                                            } else {
                                                ReminderLog.w(
                                                    TAG_INTENT_SENDER,
                                                    "isCompressionSupportVersion: false"
                                                )
                                            }
                                        } catch (e: PackageManager.NameNotFoundException) {
                                            ReminderLog.e(
                                                TAG_INTENT_SENDER,
                                                "isCompressionSupportVersion - NameNotFoundException :$e"
                                            )
                                            ReminderLog.w(
                                                TAG_INTENT_SENDER,
                                                "isCompressionSupportVersion: false"
                                            )
                                        }
                                    }
                                    // The size test measures the encoding the message would use:
                                    // gzip bytes when compressed, raw string bytes otherwise.
                                    // Above maxBytes the bundle gets needToCut and is still sent.
                                    // A compression IOException is logged and leaves the flag
                                    // unchanged.
                                    val gReqIdToGear = if (isCompressed) {
                                        GzipCompression.compress(jsonToGear.toString())
                                    } else {
                                        jsonToGear.toString().toByteArray()
                                    }
                                    if (gReqIdToGear != null
                                        && gReqIdToGear.size > gearCore.maxBytes
                                    ) {
                                        bundle.needToCut = true
                                        ReminderLog.i(
                                            TAG_GEAR_CORE,
                                            "cutImageByMaxSize: isCutted true"
                                        )
                                    }
                                } catch (e: IOException) {
                                    Logger2.logError(TAG_GEAR_CORE, "GZipCompression - compress : $e")
                                }
                            }
                        }
                    }
                    "reminder-list-req",
                    "reminder-mobile-update-ind" -> {
                        if ("reminder-list-req".equals(sentMessageId, ignoreCase = true)
                            || "reminder-mobile-update-ind".equals(sentMessageId, ignoreCase = true)
                        ) {
                            if (bundle is GearReminderBundle) {
                                GearCore.logBundleSizes(
                                    connectionInfo, bundle, pendingAck
                                )
                                var isCutted = false
                                // Each pass removes the cnt most recently modified reminders from
                                // both the bundle and the pending ack, matched by uuid. It repeats
                                // until countRemindersToCut reports none. Example: if the first
                                // pass counts 3, the three newest by modifiedTime go, then the
                                // count is taken again on the smaller bundle.
                                while (gearCore.countRemindersToCut(bundle) > 0) {
                                    val cnt = gearCore.countRemindersToCut(bundle)
                                    val reminders = bundle.reminders
                                        .sortedByDescending {
                                            it.reminder.modifiedTime
                                        }
                                        .take(cnt)
                                    for (gearReminder in reminders) {
                                        gearCore.composer
                                        val uuid = gearReminder.reminder.uuid
                                        bundle.reminders
                                            ?.removeIf { it.reminder.uuid == uuid }
                                        gearCore.composer
                                        val ackUuid = gearReminder.reminder.uuid
                                        pendingAck?.gearReminderList
                                            ?.removeIf { (it as? app.data.GearReminder)?.reminder?.uuid == ackUuid }
                                    }
                                    isCutted = true
                                }
                                val syncTime: Long
                                // After a cut, the newest modifiedTime left in the bundle becomes
                                // the sync time on the bundle, the connection info and DeviceInfo,
                                // and the bundle is marked as having unsynced items. Example:
                                // remaining times 100, 250 and 180 give 250, and an empty bundle
                                // gives 0. Without a cut the stored sync time is reset to 0.
                                if (isCutted) {
                                    val latest = bundle.reminders
                                        .map { it.reminder.modifiedTime }
                                        .maxOrNull() ?: 0L
                                    syncTime = latest
                                    DebugLog.log(
                                        "cutReminderByMaxSize: isCutted true / syncTime ",
                                        syncTime,
                                        TAG_GEAR_CORE
                                    )
                                    bundle.connectionStartTime = syncTime
                                    bundle.setHasUnsyncedItem(true)
                                    connectionInfo.connectionStartTime = syncTime
                                    DeviceInfo.setSyncTime(
                                        context, syncTime
                                    )
                                } else {
                                    DeviceInfo.setSyncTime(context, 0L)
                                }
                                GearCore.logBundleSizes(
                                    connectionInfo, bundle, pendingAck
                                )
                            }
                        }
                    }
                }
                // The !! holds because connectionManager was assigned a sender above.
                GearCore.sendJsonAndUpdateDevice(
                    connectionInfo, bundle, gearCore.connectionManager!!
                )
            } else {
                ReminderLog.e(
                    TAG_GEAR_CORE,
                    "start: compose failed"
                )
                false
            }
        }

        // On failure nothing is recorded: no ack data is held and the last sync time stays
        // unchanged.
        if (!result) {
            ReminderLog.w(TAG, "[startGearSync] update failed")
            return
        }

        // A list request holds its ack until a list-ack or the next list-req, and a mobile update
        // queues its ack until a mobile-update-ack. Every other message applies its ack at once.
        // The band path uses the same composer, so its ack follows the same rules.
        if ("reminder-list-req" == messageId) {
            pendingSyncData = composer.pendingAck
        } else if ("reminder-mobile-update-ind" == messageId) {
            pendingUpdates.add(composer.pendingAck)
        } else {
            updater.updateDevice(connectionInfo.receivedMessageId!!, composer.pendingAck)
        }

        // connectionStartTime may have been replaced by the newest kept reminder's time in the
        // cutting step, so the stored last sync time then matches what was actually sent.
        if (shouldSetLastSyncTime(connectionInfo.action, connectionInfo.receivedMessageId)) {
            DeviceInfo.setLastSyncTime(context, connectionInfo.connectionStartTime)
        }
    }
}
