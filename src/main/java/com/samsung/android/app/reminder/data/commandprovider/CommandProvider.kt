/*
 * Acts as a binder entry point that other processes reach through ContentProvider.call. Each
 * method string selects one command, which either reads sync settings and state into a returned
 * Bundle, or triggers a side effect such as a sync, alarm scheduling, or a broadcast to a wearable
 * or an accessory manager package. Commands that only cause effects leave the bundle empty, and
 * call turns an empty bundle into null. The companion helpers are shared by several commands:
 * applySyncSettings writes the enable and Wi-Fi-only preferences for either the main or the graph
 * setting, and buildGearIntent copies notification extras into a wearable intent. State lives in
 * shared preferences and the sync, gear and group share managers rather than in the provider.
 */
package com.samsung.android.app.reminder.data.commandprovider

import app.device.DeviceInfo
import appcontext.AppContextHolder
import app.gear.service.GearDeviceUpdatedHandler
import app.gear.service.GearServiceManager
import app.log2.Logger2
import app.cloudsync.CloudRPCSettingHelperFactory
import app.sync.GarroVoManager2
import app.groupshare.GroupShareIntentFactory
import app.sync5.QuotaInfoCallback
import app.sync5.SyncStartCallback
import gear.util.GearUtils
import moneta.parcel.ErrorLogger

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import android.os.Bundle

import com.samsung.android.app.reminder.data.alarmregister.RegisterAlarmJobService
import gear.util.GearBroadcastUtils
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.impl.WorkManagerImpl

import com.samsung.android.app.reminder.base.constant.DataConstants
import com.samsung.android.app.reminder.base.utils.ReminderSyncUtils
import com.samsung.android.app.reminder.data.dornera.GarroVoWorker
import com.samsung.android.app.reminder.data.groupshare.GroupShareService
import com.samsung.android.app.reminder.data.sync.SCloudSyncServiceHelper
import com.samsung.android.app.reminder.data.sync.SCloudSyncWorkerManager
import com.samsung.android.app.reminder.data.sync.SamsungPushUtil
import com.samsung.android.app.reminder.data.sync.graph.GraphLogger
import com.samsung.android.app.reminder.data.sync.model.SyncState
import com.samsung.android.app.reminder.data.sync.util.SyncSharedPreferenceUtils
import com.samsung.android.app.reminder.data.sync.util.SyncUtils

import java.util.concurrent.TimeUnit

/**
 * @class   : CommandProvider
 * @desc    : BINDER IPC 통신 Provider
 */
class CommandProvider: ContentProvider() {

    @JvmField
    var counter: Int = 0

    /**
     * Static helpers, exposed to Java callers through JvmStatic, so other classes can reuse the
     * same settings and intent logic without going through call.
     */
    companion object {
        /**
         * Result key for whether a sign-in app is available. Both status commands put it beside
         * the other sync keys.
         */
        private const val subValueSyncSupport = "sync_support"

        /**
         * Writes the sync settings carried in extras under prefName and reacts to enable
         * transitions. Null extras, or extras without either key, change nothing. Push
         * registration and the worker manager are touched only for the main setting
         * "sync_shared_data_basic_setting". The graph setting passes through here too, but it
         * schedules its own worker in the set_graph_sync_status command.
         */
        @JvmStatic
        fun applySyncSettings(context: Context, prefName: String, extras: Bundle?) {
            if (extras != null) {
                if (extras.containsKey("sync_enabled")) {
                    // The old value must be read before setSyncEnable overwrites it, or the
                    // transition checks below could not tell a change from a repeat.
                    val wasSyncEnabled = SyncSharedPreferenceUtils.isSyncEnable(context, prefName)
                    val isSyncEnabled = extras.getBoolean("sync_enabled")
                    SyncSharedPreferenceUtils.setSyncEnable(context, isSyncEnabled, false, prefName, true)
                    val isMainSync = prefName == "sync_shared_data_basic_setting"
                    // Only a true-to-false change deregisters push and stops background sync. For
                    // example, was=true and new=false takes this branch, while was=false and
                    // new=false does nothing beyond the preference write.
                    if (isMainSync && wasSyncEnabled && !isSyncEnabled) {
                        SamsungPushUtil.requestDeregistration(context)
                        SCloudSyncWorkerManager.getInstance(context).stopBackgroundSync()
                    }
                    else if (isMainSync && !wasSyncEnabled && isSyncEnabled) {
                        SamsungPushUtil.requestRegistration(context)
                        SCloudSyncWorkerManager.getInstance(context).startBackgroundSync()
                    }
                }
                // The Wi-Fi-only flag is applied independently of sync_enabled, so a caller can
                // send either key alone.
                if (extras.containsKey("sync_wifi_only")) {
                    SyncSharedPreferenceUtils.setWiFiOnly(context, extras.getBoolean("sync_wifi_only"), prefName)
                }
            }
        }

        /**
         * Builds the notification intent for the wearable local broadcast and the accessory
         * broadcasts from the send_notification_to_gear_* extras. A missing key falls back to a
         * default: group_type and repeat_type become 0, and alert_type becomes -1. event_type and
         * _id become 0, the strings become null, and notification_time becomes 0L. uuid is passed
         * separately and may be null.
         */
        @JvmStatic
        fun buildGearIntent(extras: Bundle, uuid: String?): Intent {
            return Intent().apply {
                putExtra("subject", "notification")
                putExtra("group_type", extras.getInt("send_notification_to_gear_group_type", 0))
                putExtra("repeat_type", extras.getInt("send_notification_to_gear_repeat_type", 0))
                putExtra("uuid", uuid)
                putExtra("event_type", extras.getInt("send_notification_to_gear_alarm_type"))
                putExtra("alert_type", extras.getInt("send_notification_to_gear_alert_type", -1))
                putExtra("_id", extras.getInt("send_notification_to_gear_id"))
                putExtra("title", extras.getString("send_notification_to_gear_title"))
                putExtra("notification_body", extras.getString("send_notification_to_gear_body"))
                putExtra("notification_time", extras.getLong("send_notification_to_gear_notification_time"))
            }
        }
    }

    /**
     * No setup is done here. Each call fetches its context and managers on demand.
     */
    override fun onCreate(): Boolean {
        return false
    }

    /**
     * Dispatches on method. Getter commands fill bundle and return it. Every other command, and
     * any unknown method, ends with an empty bundle and so returns null. The arg parameter is not
     * used by any branch.
     */
    override fun call(method: String, arg: String?, extras: Bundle?): Bundle? {
        Logger2.logInfo("CommandProvider", "call: $method")
        // Shared result for all branches. Only the getter branches put keys into it.
        var bundle: Bundle = Bundle()

        val context = context
        // The provider context is null until the provider is attached, so no command can run then.
        // The caller gets null, the same as for an effect-only command.
        if (context == null) {
            Logger2.logError("CommandProvider", "[call] context is null")
            return null
        }

        when (method) {
            "enable_gear_sync" -> {
                // Marks gear sync as supported the first time this command arrives. This write
                // happens before the read further down, so on a qualifying version that read
                // returns true.
                if (!context.getSharedPreferences("gear_preferences", Context.MODE_PRIVATE)
                        .getBoolean("isGearSyncSupported", false)
                ) {
                    context.getSharedPreferences("gear_preferences", Context.MODE_PRIVATE).edit()
                        .putBoolean("isGearSyncSupported", true).apply()
                }
                var isSupported: Boolean
                val pkgManager = context.packageManager
                try {
                    // Looks up the reminder package's own version. The support flag is consulted
                    // only when versionCode is above 120100000. Any lower version, or a missing
                    // package (NameNotFoundException), yields isSupported=false.
                    val reminderPackageInfo = pkgManager.getPackageInfo("com.samsung.android.app.reminder", 0)
                    isSupported = if (reminderPackageInfo.versionCode > 120100000) {
                        context.getSharedPreferences("gear_preferences", Context.MODE_PRIVATE)
                                .getBoolean("isGearSyncSupported", false)
                    } else {
                        false
                    }
                } catch (e: PackageManager.NameNotFoundException) {
                    Logger2.logError("Gear-GearHelper", "getSyncSupportedStatus - NameNotFoundException :$e")
                    isSupported = false
                }
                if (isSupported) {
                    // isSentMobileSupportGear gates the device-support intent, so it is started
                    // only while that flag reads false. DeviceInfo.setSentMobileSupportGear is
                    // called right after the start.
                    if (!context.getSharedPreferences("gear_preferences", Context.MODE_PRIVATE)
                            .getBoolean("isSentMobileSupportGear", false)
                    ) {
                        GearServiceManager.startGearSync(context, Intent("com.samsung.android.app.reminder.DEVICE_SUPPORT_GEAR_IND"))
                        DeviceInfo.setSentMobileSupportGear(context)
                    }
                } else {
                    Logger2.logWarn("Gear-GearHelper", "Reminder is not launched or not supported version")
                }
            }
            "get_local_last_sync_time" -> {
                // Reads the last sync time from "sync_shared_data_for_reminder", not from the
                // basic-setting preference used for the enable and Wi-Fi flags.
                bundle.putLong("key_local_last_sync_time",
                    SyncSharedPreferenceUtils.getLocalLastSyncTime(context, "sync_shared_data_for_reminder"))
            }
            "send_group_delete_notification_to_wearable" -> {
                // With null extras nothing is sent and the caller gets null. Missing group keys
                // are put as null strings rather than being skipped.
                extras?.let {
                    Logger2.logInfo("CommandProvider", "sendGroupDeleteNotificationToWearable")
                    val intent = Intent().apply {
                        putExtra("subject", "action_group_deleted")
                        putExtra(
                            "group_id",
                            it.getString("send_group_notification_group_id")
                        )
                        putExtra(
                            "group_name",
                            it.getString("send_group_notification_group_name")
                        )
                        putExtra(
                            "group_requester_name", it.getString("send_group_notification_group_requester_name")
                        )
                    }
                    GearBroadcastUtils.sendLocalBroadcast(context, intent)
                }
            }
            "send_group_invitation_notification_to_wearable" -> {
                // Same payload shape as the delete notice, differing only in the subject
                // "action_request_group_invitation".
                extras?.let {
                    Logger2.logInfo("CommandProvider", "sendGroupInvitationNotificationToWearable")
                    val intent = Intent().apply {
                        putExtra("subject", "action_request_group_invitation")
                        putExtra(
                            "group_id",
                            it.getString("send_group_notification_group_id")
                        )
                        putExtra(
                            "group_name",
                            it.getString("send_group_notification_group_name")
                        )
                        putExtra(
                            "group_requester_name", it.getString("send_group_notification_group_requester_name")
                        )
                    }
                    GearBroadcastUtils.sendLocalBroadcast(context, intent)
                }
            }

            "get_graph_sync_status" -> {
                // Returns four keys: sync_support, sync_enabled, sync_wifi_only and
                // sync_last_success_time. All three preferences come from
                // "graph_sync_shared_data_basic_setting", including the last sync time.
                bundle = Bundle()
                val syncSupport = ReminderSyncUtils.isSignInAppAvailable(context)
                val isSyncEnable = SyncSharedPreferenceUtils.isSyncEnable(
                    context,
                    "graph_sync_shared_data_basic_setting"
                )
                val isWiFiOnly = SyncSharedPreferenceUtils.getWiFiOnly(
                    context,
                    "graph_sync_shared_data_basic_setting"
                )
                val lastSyncTime = SyncSharedPreferenceUtils.getLocalLastSyncTime(
                    context,
                    "graph_sync_shared_data_basic_setting"
                )
                bundle.putBoolean(subValueSyncSupport, syncSupport)
                bundle.putBoolean("sync_enabled", isSyncEnable)
                bundle.putBoolean("sync_wifi_only", isWiFiOnly)
                bundle.putLong("sync_last_success_time", lastSyncTime)
            }

            "get_sync_status" -> {
                // Same keys as the graph status, plus sync_state and sync_fail_reason taken from
                // SCloudSyncServiceHelper. The last success time comes from
                // "sync_shared_data_for_reminder" instead.
                bundle = Bundle()
                val syncSupport = ReminderSyncUtils.isSignInAppAvailable(context)
                val isSyncEnable = SyncSharedPreferenceUtils.isSyncEnable(context, "sync_shared_data_basic_setting")
                val isWiFiOnly = SyncSharedPreferenceUtils.getWiFiOnly(context, "sync_shared_data_basic_setting")
                val syncHelper = SCloudSyncServiceHelper.getInstance(context)
                val syncState = syncHelper.syncState
                val syncFailReason = syncHelper.failReason
                val lastSyncTime = SyncSharedPreferenceUtils.getLocalLastSyncTime(context, "sync_shared_data_for_reminder")
                bundle.putBoolean(subValueSyncSupport, syncSupport)
                bundle.putBoolean("sync_enabled", isSyncEnable)
                bundle.putBoolean("sync_wifi_only", isWiFiOnly)
                // sync_state is sent as a DataConstants.SyncState ordinal, so the reader must
                // decode it with the same enum order. Four internal states (REQUEST_ACCESS_TOKEN,
                // PUSH_REGISTRATION, SYNC and SYNC_RETRY) all collapse to SYNC. Any state not
                // listed reports IDLE.
                bundle.putInt("sync_state",
                    when (syncState) {
                        SyncState.IDLE -> DataConstants.SyncState.IDLE.ordinal
                        SyncState.REQUEST_ACCESS_TOKEN, SyncState.PUSH_REGISTRATION,
                        SyncState.SYNC, SyncState.SYNC_RETRY -> DataConstants.SyncState.SYNC.ordinal
                        SyncState.CANCELING -> DataConstants.SyncState.CANCELING.ordinal
                        SyncState.CANCELED -> DataConstants.SyncState.CANCELED.ordinal
                        SyncState.DONE -> DataConstants.SyncState.DONE.ordinal
                        SyncState.FAILED -> DataConstants.SyncState.FAILED.ordinal
                        SyncState.FAILED_GDPR -> DataConstants.SyncState.FAILED_GDPR.ordinal
                        else -> DataConstants.SyncState.IDLE.ordinal
                    }
                )
                // The fail reason is likewise an ordinal of its own enum, so reordering that enum
                // changes what callers read.
                bundle.putInt("sync_fail_reason", syncFailReason.ordinal)
                bundle.putLong("sync_last_success_time", lastSyncTime)
            }
            "sort_type_changed" -> {
                // Restarts gear sync with mode 1, the same entry point as start-gear-sync, which
                // uses mode 0.
                GearDeviceUpdatedHandler.startGearSync(1, context)
            }
            "start-gear-sync" -> GearDeviceUpdatedHandler.startGearSync(0, context)
            // ReminderRepository.syncGroupReminders: the group share service syncs each named space.
            "sync-group-reminders" -> app.groupshare.GroupShareUtils.syncReminders(context, extras?.getBoolean("show_shared_toast") ?: false, extras?.getStringArrayList("space_ids"))
            // GroupSyncRunnable, ReminderRepository.requestSyncByGroupType(1), GroupShareUtils.clearGroupSyncState: the group share
            // service syncs the groups and their spaces (action 2), queued as the other group share starts queue theirs.
            "sync-groups-and-spaces" -> GroupShareIntentFactory.enqueueIntent(Intent(context, GroupShareService::class.java).putExtra("extraActionType", 2))?.let {
                // If enqueueIntent returns null, no service is started. If the platform refuses
                // the start with IllegalStateException, the group share state holder's flag is set
                // to false instead of the exception reaching the caller.
                try { context.startService(it) } catch (e: IllegalStateException) { GroupShareService.groupShareStateHolder.setFlag(false) }
            }
            // ReminderRepository.syncGraphReminders: a one-time To Do (Graph) sync, delayed when asked.
            "sync-graph-reminder" -> GarroVoManager2(context.applicationContext).startOneTimeSync(false, extras?.getBoolean("delayed_request") ?: false)
            // SpaceSyncTask: the watch gets the changed categories; GearReceiver: the answer to the watch's category request.
            "start_gear_sync_groups_and_spaces" -> GearDeviceUpdatedHandler.startGearSync(2, context)
            "response_gear_sync_groups_and_spaces" -> GearDeviceUpdatedHandler.startGearSync(3, context)
            "get_not_enough_storage_state" -> {
                // Reports the stored not-enough-storage flag. This getter always puts its key, so
                // it never returns null.
                bundle.putBoolean("key_not_enough_storage_state", SyncSharedPreferenceUtils.isNotEnoughStorage(context))
            }
            "set_ics_status" -> {
                // Without the ics_enabled key the stored value is left unchanged.
                if (extras != null && extras.containsKey("ics_enabled")) {
                    SyncSharedPreferenceUtils.setICSEnable(context, extras.getBoolean("ics_enabled"))
                }
            }
            "register_alarm" -> {
                // An empty request only logs an error. No job is scheduled and the caller gets
                // null.
                if (extras == null) {
                    Logger2.logError("CommandProvider", "failed to requestAlarmJobSchedule due to empty bundle.")
                } else {
                    // Defaults: latency source 100, and time alarm, geofence alarm and
                    // reactive-only all true. Note that requestAlarmJobSchedule takes the time
                    // flag before the geofence flag, the reverse of the order they are read here.
                    val usingSource: Int = extras.getInt("register_alarm_key_latency", 100)
                    val usingGeofenceAlarm = extras.getBoolean("register_alarm_key_set_geo_fence_alarm", true)
                    val usingTimeAlarm = extras.getBoolean("register_alarm_key_set_time_alarm", true)
                    val reactiveOnly = extras.getBoolean("register_alarm_key_reactive_only", true)
                    RegisterAlarmJobService.requestAlarmJobSchedule(context, usingSource, usingTimeAlarm, usingGeofenceAlarm, reactiveOnly)
                }
            }
            "request_update_quota" -> {
                // The quota answer comes back through QuotaInfoCallback, which holds this
                // provider, not through the returned bundle, so call itself returns null.
                val quotaInfoCallback: QuotaInfoCallback = QuotaInfoCallback(this)
                SyncUtils.getQuotaInfo(context, null, quotaInfoCallback)
            }
            "set_sync_status" -> {
                // Applies the main sync settings, so enable changes here also register or
                // deregister push and start or stop background sync.
                applySyncSettings(context, "sync_shared_data_basic_setting", extras)
            }

            "get_graph_local_last_sync_time" -> {
                // Uses the graph-specific getter on the graph preference, unlike
                // get_local_last_sync_time.
                bundle.putLong(
                    "key_local_last_sync_time",
                    SyncSharedPreferenceUtils.getGraphLocalLastSyncTime(context, "graph_sync_shared_data_basic_setting")
                )
            }
            "send_group_member_delete_to_wearable" -> {
                // Adds member name and an is-mine boolean to the usual group fields. A missing
                // is-mine key is sent as false.
                extras?.let {
                    Logger2.logInfo("CommandProvider", "sendGroupMemberDeleteToWearable")
                    val intent = Intent().apply {
                        putExtra("subject", "action_member_deleted")
                        putExtra(
                            "group_id", extras.getString("send_group_notification_group_id")
                        )
                        putExtra(
                            "group_name", extras.getString("send_group_notification_group_name")
                        )
                        putExtra(
                            "group_requester_name",
                            extras.getString("send_group_notification_group_requester_name")
                        )
                        putExtra(
                            "group_member_name",
                            extras.getString("send_group_notification_group_member_name")
                        )
                        putExtra(
                            "group_is_mine",
                            extras.getBoolean("send_group_notification_group_is_mine")
                        )
                    }
                    GearBroadcastUtils.sendLocalBroadcast(context, intent)
                }
            }
            "strong_alert_finished" -> {
                // Tells the accessory manager package to turn the gesture off. Only receivers
                // holding the hearable manager permission receive it. This is the counterpart of
                // the GESTURE_ENABLE broadcast sent for alert type 17 under
                // send_notification_to_wearable.
                val intent = Intent()
                intent.setAction("com.samsung.android.app.intent.action.GESTURE_DISABLE")
                intent.setPackage("com.samsung.accessory.budsunitemgr")
                intent.putExtra("packageName", "com.samsung.android.app.reminder")
                context.sendBroadcast(intent, "com.samsung.accessory.hearablemgr.permission.ACCESS_UNIFIED_HOST_MANAGER")
            }
            "request_sync" -> {
                extras?.let {
                    // Nothing happens unless sync_start is present: true starts a sync and false
                    // stops the running one.
                    if (extras.containsKey("sync_start")) {
                        val syncHelper = SCloudSyncServiceHelper.getInstance(context.applicationContext)

                        if (extras.getBoolean("sync_start")) {
                            // Force defaults to false. For example, {sync_start=true,
                            // use_sync_adapter=true} gives syncReminder=false and
                            // syncCategory=false unless those keys are sent explicitly. Without
                            // use_sync_adapter, both default to true.
                            val forceSync = extras.getBoolean("sync_start_force", false)
                            // reminder and category sync default to true unless the caller uses the sync adapter
                            val syncReminder = extras.getBoolean("sync_reminder", !extras.getBoolean("use_sync_adapter", false))
                            val syncCategory = extras.getBoolean("sync_category", !extras.getBoolean("use_sync_adapter", false))
                            val cloudRPCSettingHelper = CloudRPCSettingHelperFactory.createHelper(context.applicationContext)
                            cloudRPCSettingHelper.requestSync(forceSync, syncReminder, syncCategory, SyncStartCallback(syncHelper))
                        } else {
                            syncHelper.requestStopSync()
                        }
                    }
                }
            }
            "set_graph_sync_status" -> {
                // The graph preference name makes applySyncSettings skip push and the worker
                // manager, so the graph worker is scheduled or cancelled below. This only happens
                // when sync_enabled is present.
                applySyncSettings(context, "graph_sync_shared_data_basic_setting", extras)
                if (extras != null && extras.containsKey("sync_enabled")) {
                    val applicationContext = context.applicationContext
                    val garroVoManager = GarroVoManager2(applicationContext)
                    if (extras.getBoolean("sync_enabled", false)) {
                        synchronized(garroVoManager) {
                            GraphLogger.i("GarroVoManager", "startBackgroundSync")
                            // schedule the periodic graph sync worker unless one is already registered
                            if (!garroVoManager.hasBackgroundWork()) {
                                val constraints = Constraints.Builder()
                                    .setRequiredNetworkType(NetworkType.CONNECTED)
                                    .build()
                                // Runs GarroVoWorker every 3600 s (one hour), first after a
                                // one-hour delay, and only while the network is connected.
                                // "BackgroundWorkRequest" serves as both the unique work name and
                                // the tag. The REPLACE policy swaps out any existing periodic work
                                // of that name.
                                val workRequest = PeriodicWorkRequest.Builder(GarroVoWorker::class.java, 3600L, TimeUnit.SECONDS)
                                    .setConstraints(constraints)
                                    .addTag("BackgroundWorkRequest")
                                    .setInitialDelay(3600L, TimeUnit.SECONDS)
                                    .build()
                                // The request is stored on the manager so that hasBackgroundWork
                                // can be consulted before scheduling or cancelling.
                                garroVoManager.backgroundWorkRequest = workRequest
                                WorkManagerImpl.getInstance(applicationContext)
                                    .enqueueUniquePeriodicWork("BackgroundWorkRequest", ExistingPeriodicWorkPolicy.REPLACE, workRequest)
                            }
                        }
                    } else {
                        synchronized(garroVoManager) {
                            GraphLogger.i("GarroVoManager", "stopBackgroundSync")
                            if (garroVoManager.hasBackgroundWork()) {
                                // Cancels by the same tag added when scheduling, then clears the
                                // stored request so a later enable schedules again.
                                WorkManagerImpl.getInstance(applicationContext).cancelAllWorkByTag("BackgroundWorkRequest")
                                garroVoManager.backgroundWorkRequest = null
                            }
                        }
                    }
                }
            }
            "send_notification_to_wearable" -> {
                // The first of three independent sends: a local broadcast of the shared
                // notification intent for the wearable. It happens even for the group type that
                // the third block skips.
                extras?.let{
                    val uuid = extras.getString("send_notification_to_gear_uuid")

                    Logger2.logInfo("CommandProvider", "[sendNotificationToWear] $uuid")

                    context.let { ctx ->
                        GearBroadcastUtils.sendLocalBroadcast(ctx, buildGearIntent(it, uuid))
                    }
                }
                extras?.let{
                    val uuid = extras.getString("send_notification_to_gear_uuid")
                    val alertType = extras.getInt("send_notification_to_gear_alert_type", -1)
                    Logger2.logInfo("CommandProvider", "[sendNotificationToHear] $uuid, alertType: $alertType")
                    val intent = buildGearIntent(it, uuid)

                    // For alert type 17, a GESTURE_ENABLE broadcast goes out first on the same
                    // intent. The action is then overwritten, and the same intent is sent again as
                    // HEAR_NOTIFICATION_RECEIVED, so the accessory package receives two broadcasts
                    // with identical extras.
                    if (alertType == 17) {
                        intent.setAction("com.samsung.android.app.intent.action.GESTURE_ENABLE")
                        intent.setPackage("com.samsung.accessory.budsunitemgr")
                        intent.putExtra("packageName", "com.samsung.android.app.reminder")
                        context.sendBroadcast(intent, "com.samsung.accessory.hearablemgr.permission.ACCESS_UNIFIED_HOST_MANAGER")
                    }
                    intent.setAction("com.samsung.android.app.reminder.HEAR_NOTIFICATION_RECEIVED")
                    intent.setPackage("com.samsung.accessory.budsunitemgr")
                    intent.putExtra("packageName", "com.samsung.android.app.reminder")
                    context.sendBroadcast(intent, "com.samsung.accessory.hearablemgr.permission.ACCESS_UNIFIED_HOST_MANAGER")
                }
                extras?.let{
                    val groupType = extras.getInt("send_notification_to_gear_group_type", 0)
                    val uuid = extras.getString("send_notification_to_gear_uuid")
                    // Group type 2, labelled GROUP_TYPE_GRAPH in the log, is not started through
                    // GearServiceManager. return@let leaves only this block, and the two earlier
                    // sends have already happened.
                    if (groupType == 2) {
                        ErrorLogger.log("[sendNotificationToGear] Ignore GROUP_TYPE_GRAPH: ", uuid, "CommandProvider")
                        return@let
                    }
                    Logger2.logInfo("CommandProvider", "[sendNotificationToGear] $uuid")

                    val intentForStart = Intent("com.samsung.android.app.reminder.NOTIFICATION_START")
                    // event_status 2 is added only for non-repeating reminders, where repeat_type
                    // is 0 or missing.
                    if (extras.getInt("send_notification_to_gear_repeat_type", 0) == 0) {
                        intentForStart.putExtra("event_status", 2)
                    }
                    intentForStart.putExtra("msgId", "reminder-notification-ind")
                    intentForStart.putExtra("uuid", uuid)

                    // Gear version 3 or later also gets the recurrence rule, the next alarm time
                    // and the changed-rule list. The list is stored in the shared
                    // GearUtils.pendingFiles first, overwriting whatever a previous notification
                    // left there.
                    if (DeviceInfo.getGearVersion(AppContextHolder.getAppContext()) >= 3) {
                        val rRule = extras.getString("send_notification_to_gear_rrule")
                        intentForStart.putExtra("rrule", rRule)

                        val timeToAlarm = extras.getLong("send_notification_to_gear_next_to_alarm")
                        intentForStart.putExtra("next_to_alarm", timeToAlarm)

                        GearUtils.pendingFiles = extras.getStringArrayList("send_notification_to_gear_changed_rrule_list")
                        intentForStart.putExtra("changed_rrule_list", GearUtils.pendingFiles)
                    }

                    val context = context
                    // For a connected band, the notification fields are copied in. The time put
                    // here is the current clock, not the
                    // send_notification_to_gear_notification_time extra that buildGearIntent uses.
                    if (DeviceInfo.isBandConnected(context)) {
                        intentForStart.putExtra("from_band", true)
                        intentForStart.putExtra("notification_type", extras.getInt("send_notification_to_gear_alarm_type"))
                        intentForStart.putExtra("notification_id", extras.getInt("send_notification_to_gear_id"))
                        intentForStart.putExtra("notification_time", System.currentTimeMillis())
                        intentForStart.putExtra("notification_header", extras.getString("send_notification_to_gear_title"))
                        intentForStart.putExtra("notification_body", extras.getString("send_notification_to_gear_body"))
                    }
                    GearServiceManager.startGearSync(context, intentForStart)
                }
            }
        }

        // Collapses an empty bundle to null. For example, register_alarm puts no keys, so its
        // caller receives null, while get_sync_status always returns six keys.
        @Suppress("SENSELESS_COMPARISON")
        if (bundle != null && bundle.keySet().size == 0) {
            return null
        }

        return bundle
    }

    /**
     * Every data operation here and below throws UnsupportedOperationException for any uri, so
     * commands must be issued through call.
     */
    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? {
        throw UnsupportedOperationException("Not yet implemented")
    }

    override fun getType(uri: Uri): String? {
        throw UnsupportedOperationException("Not yet implemented")
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        throw UnsupportedOperationException("Not yet implemented")
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        throw UnsupportedOperationException("Not yet implemented")
    }

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?
    ): Int {
        throw UnsupportedOperationException("Not yet implemented")
    }
}
