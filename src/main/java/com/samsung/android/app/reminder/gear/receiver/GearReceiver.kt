/*
 * Receives data broadcasts and routes each one by its intent action. Tizen payloads arrive under
 * received_data, either as gzip bytes or as a plain string. The msgId and the JSON then choose
 * between a card action, a provider call that answers the category request, or handing the intent
 * to GearServiceManager. Device update broadcasts go straight to GearServiceManager, and Hear
 * messages go to HearActionHandler. Wear OS broadcasts carry an ActionRequestModel as JSON, and
 * its type selects dismiss, complete, snooze or one of three phone screens. All of this work runs
 * inside onReceive, except the runnables posted to the main looper.
 */
package com.samsung.android.app.reminder.gear.receiver

import repositories.RepositoryProvider
import reminder.data.ReminderProvider
import app.gear.service.GearServiceManager
import app.device.DeviceInfo
import app.collections.CardActionUtils
import app.util4.AlarmUtils
import app.hear.HearActionHandler
import app.log2.Logger2
import app.calendar.notify.DateNotifyUtils
import app.reminder.wear.ShowToastRunnable
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Handler
import com.google.gson.Gson
import com.samsung.android.app.reminder.base.utils.ActivityLauncher
import com.samsung.android.app.reminder.base.utils.NotificationUtils
import com.samsung.android.app.reminder.gear.wearos.contract.ActionRequestModel
import com.samsung.android.app.reminder.ui.detail.add.AddDeferredRunnable
import gear.util.GzipCompression
import java.io.IOException
import moneta.parcel.ErrorLogger

/**
 * Receive data from Hear/GearManager/WearHandler and handle it
 */
class GearReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action
        ErrorLogger.logWithTag("[onReceive] action: ", action, "Gear-GearReceiver")

        when (action) {
            "com.samsung.android.app.reminder.GEAR_DATA_RECEIVED" -> {
                /**
                 * Receive data from GearManager and launch GearService
                 */
                var specVersion = 0
                // The same extra is read first as bytes. getByteArrayExtra returns null when the
                // extra holds a string, which sends control to the string read below. Bytes
                // without the gzip header also fall to that string read, which then yields null.
                val receivedData = intent.getByteArrayExtra("received_data")
                // GZIP data starts with the magic bytes 0x1f 0x8b
                val jsonString = if (receivedData != null && receivedData.size >= 2 &&
                    receivedData[0] == 31.toByte() && receivedData[1] == (-117).toByte()
                ) {
                    Logger2.logInfo("Gear-GearUtils", "getJsonString: isCompressed")
                    // A failed decompression is logged and leaves jsonString null, instead of
                    // letting the IOException leave onReceive.
                    try {
                        GzipCompression.decompress(receivedData)
                    } catch (e: IOException) {
                        Logger2.logError("Gear-GearUtils", "getJsonString: GZipCompression - decompress : $e")
                        null
                    }
                } else {
                    intent.getStringExtra("received_data")
                }

                // The whole payload is written to the log only outside release mode.
                if (!Logger2.isReleaseMode()) {
                    ErrorLogger.logWithTag("[Tizen] jsonString: ", jsonString, "Gear-GearReceiver")
                }

                val msgIdFromTizen = gear.util.GearJson.getString(jsonString, "msgId")
                // A result of -1 counts as no value and keeps specVersion at 0; any other number,
                // 0 included, replaces it.
                val versionNum = gear.util.GearJson.getInt(jsonString, "specVersion")
                if (versionNum != -1) {
                    specVersion = versionNum
                }
                Logger2.logInfo(
                    "Gear-GearReceiver",
                    "[Tizen] messageId: $msgIdFromTizen / specVersion: $specVersion"
                )

                // Without a message id the receiver stops here: no ack flag, card action, wake
                // lock or sync.
                if (msgIdFromTizen.isNullOrEmpty()) {
                    Logger2.logError("Gear-GearReceiver", "[Tizen] messageId is empty")
                    return
                }

                /**
                 * Mark the list as acknowledged when message is reminder-list-ack
                 */
                if ("reminder-list-ack".equals(msgIdFromTizen, ignoreCase = true)) {
                    // Setting the ack flag does not end handling; an ack message still goes on to
                    // the card-action check below.
                    DeviceInfo.setListAckReceived(context, true)
                }

                // handle users actions from tizen gear
                if (CardActionUtils.handleCardAction(context, msgIdFromTizen, jsonString)) {
                    // Reached when handleCardAction took the message; the wake lock and forwarding
                    // in the else branch are skipped.
                    Logger2.logInfo("Gear-GearReceiver", "[Tizen] launch card action from gear")
                } else {
                    // post data to GearService
                    AlarmUtils.acquirePartialWakeLock(context, "Gear-GearReceiver")
                    // The category request is found by a substring test over the whole JSON, not
                    // by msgId. A match asks the provider command to answer directly instead of
                    // starting GearServiceManager. The wake lock above is taken on both paths.
                    if (jsonString?.contains("reminder-space-category-req") == true) {
                        context.contentResolver.call(
                            ReminderProvider.commandUri,
                            "response_gear_sync_groups_and_spaces",
                            null,
                            null
                        )
                    } else {
                        // Forwards the received intent unchanged, extras included.
                        GearServiceManager.startGearSync(context, intent)
                    }
                }
            }

            "com.samsung.android.app.reminder.DEVICE_DATA_UPDATED", "com.samsung.android.app.reminder.DEVICE_SORT_TYPE_UPDATED",
            "com.samsung.android.app.reminder.DEVICE_SPACE_CATEGORY_UPDATED", "com.samsung.android.app.reminder.GEAR_SPACE_CATEGORY_REQUESTED" -> GearServiceManager.startGearSync(context, intent)

            "com.samsung.android.app.reminder.HEAR_DATA_RECEIVED" -> {
                val hearSubject = intent.getStringExtra("subject")
                ErrorLogger.logWithTag("[Hear] subject: ", hearSubject, "Gear-GearReceiver")
                // Only the action subject is handled. Any Throwable from the handler is caught and
                // logged as a warning, so it does not propagate out of onReceive.
                try {
                    if ("action" == hearSubject) {
                        HearActionHandler.handleAction(context, intent)
                    }
                } catch (e: Throwable) {
                    Logger2.logWarn("Gear-GearReceiver", "[handleHearMessage] failed: $e")
                }
            }

            "com.samsung.android.app.reminder.WEAR_DATA_RECEIVED" -> {
                /**
                 * Receive action requests from Wear OS and handle them
                 */
                val subject = intent.getStringExtra("subject")
                Logger2.logInfo("Gear-GearReceiver", "[WearOS] subject: $subject")

                // The wake lock is taken before the subject check, so every Wear OS broadcast
                // acquires it, even one whose subject is not action.
                AlarmUtils.acquirePartialWakeLock(context, "Gear-GearReceiver")
                if ("action" == subject) {
                    val requestModelJson = intent.getStringExtra("request_model_json")
                    val actionRequest =
                        Gson().fromJson(requestModelJson, ActionRequestModel::class.java)
                    // Gson returns null for a null or empty JSON string, which ends handling here.
                    if (actionRequest == null) {
                        Logger2.logError(
                            "WearActionHandler",
                            "[handleAction] actionRequestModel is null"
                        )
                        return
                    }
                    val actionType = actionRequest.type
                    val actionTime = actionRequest.actionTime
                    // uuidList can be null. In that case the dismiss, complete, snooze and
                    // show_on_phone branches skip their per-item work, while
                    // show_on_phone_completed and add_place_on_phone never read it.
                    val uuidList = actionRequest.uuidList
                    Logger2.logInfo(
                        "WearActionHandler",
                        "[handleAction] " + actionType + " to " + uuidList?.size + " items (" + actionTime + ")"
                    )
                    // The type string picks one branch; an unknown type is only logged.
                    when (actionType) {
                        "action_dismiss" -> {
                            // Stops the local alerts and cancels notifications for every uuid.
                            // Alarm records are updated only when the listener repository is a
                            // ReminderRepository; otherwise the as? cast yields null and that step
                            // is skipped.
                            uuidList?.let {
                                AlarmUtils.stopLocalAlerts(context, it)
                                val listenerMarker = RepositoryProvider.getListenerMarker(context)
                                RepositoryProvider.getTaskMarker(context)
                                Logger2.logInfo(
                                    "WearRepository",
                                    "[dismiss] size: ${it.size}"
                                )

                                NotificationUtils.cancelNotificationsByUuid(context, it)
                                (listenerMarker as? repository.ReminderRepository)?.updateAlarmRepo(it)
                            }
                        }

                        "action_complete" -> {
                            // Same steps as dismiss, then a ShowToastRunnable is posted to the
                            // main looper once for the whole list.
                            uuidList?.let {
                                AlarmUtils.stopLocalAlerts(context, it)
                                val listenerMarker = RepositoryProvider.getListenerMarker(context)
                                RepositoryProvider.getTaskMarker(context)
                                Logger2.logInfo(
                                    "WearRepository",
                                    "[dismiss] size: ${it.size}"
                                )
                                NotificationUtils.cancelNotificationsByUuid(context, it)
                                (listenerMarker as? repository.ReminderRepository)?.updateAlarmRepo(it)
                                Handler(context.mainLooper).post(ShowToastRunnable(context))
                            }
                        }

                        "action_snooze" -> {
                            // Both repositories are fetched once and reused for every uuid in the
                            // loop.
                            val listenerMarker = RepositoryProvider.getListenerMarker(context)
                            val taskMarker = RepositoryProvider.getTaskMarker(context)

                            uuidList?.let {
                                for (uuid in it) {
                                    AlarmUtils.snoozeLocalAlert(context, uuid, false, true, 0)

                                    // Finds the local reminder by uuid to get its id. When the
                                    // task repository is not a SyncRepository or nothing matches,
                                    // reminderId is null and cancelling by id is skipped.
                                    val reminderId = (taskMarker as? app.model.SyncRepository)?.getRemindersByIds(listOf(uuid), com.samsung.android.app.reminder.model.repository.DataCallback.RequestType.LOCAL)?.firstOrNull()?.id
                                    Logger2.logInfo(
                                        "WearRepository",
                                        "[snooze] " + uuid + " [" + reminderId + "]"
                                    )

                                    if (reminderId != null) {
                                        NotificationUtils.cancelNotificationsByIds(context, reminderId)
                                    }
                                    (listenerMarker as? repository.ReminderRepository)?.updateAlarmWithBaseTime(
                                        System.currentTimeMillis() + 900000L,
                                        uuid
                                    ) // 15min
                                    // The same 900000 ms given to the new alarm time is formatted
                                    // here for display, so changing the snooze span means changing
                                    // both numbers.
                                    val offset = DateNotifyUtils.formatTimeOffset(
                                        context.applicationContext,
                                        900000L
                                    ) // 15min
                                    // Runs once per uuid, so snoozing three items posts three
                                    // AddDeferredRunnable instances to the main looper, each with
                                    // 1.
                                    Handler(context.mainLooper).post(
                                        AddDeferredRunnable(
                                            context,
                                            offset,
                                            1
                                        )
                                    )
                                    NotificationUtils.showSilentNotification(context, uuid)
                                }
                            }
                        }

                        "action_show_on_phone" -> {
                            uuidList?.let {
                                for (uuid in it) {
                                    // One detail activity is started per uuid. NEW_TASK is
                                    // required because the start comes from a receiver context,
                                    // not from an activity.
                                    AlarmUtils.stopLocalAlert(context, uuid, false, true)

                                    // This local intent shadows the broadcast intent parameter for
                                    // the rest of the loop body.
                                    val intent = Intent("com.samsung.android.app.reminder.action.ReminderDetailView")
                                    intent.setPackage("com.samsung.android.app.reminder")
                                    intent.component =
                                        ComponentName(
                                            context,
                                            "com.samsung.android.app.reminder.ui.detail.view.DetailActivity"
                                        )
                                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                    intent.putExtra("uuid", uuid)
                                    // What gets started is the intent returned by toPopOverIntent,
                                    // not the one built above.
                                    val launchIntent = ActivityLauncher.toPopOverIntent(context, intent)
                                    context.startActivity(launchIntent)
                                }
                            }
                        }

                        "action_show_on_phone_completed" -> {
                            // Passes null for the uuid, unlike the per-uuid stop in the branch
                            // above.
                            AlarmUtils.stopLocalAlert(context, null, false, true)

                            Intent().let { gearIntent ->
                                gearIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                gearIntent.setPackage("com.samsung.android.app.reminder")
                                // No component is set, so the activity is resolved from this
                                // action within the app package.
                                gearIntent.action = "com.samsung.android.app.reminder.action.SHOW_LIST_COMPLETED"
                                context.startActivity(gearIntent)
                            }
                        }

                        "action_add_place_on_phone" -> {
                            Intent().let { gearIntent ->
                                gearIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                // Opens CustomPresetActivity by explicit component, with
                                // key_custom_preset_type set to settings_place_preset.
                                gearIntent.component =
                                    ComponentName(
                                        "com.samsung.android.app.reminder",
                                        "com.samsung.android.app.reminder.ui.detail.preset.CustomPresetActivity"
                                    )
                                gearIntent.putExtra(
                                    "key_custom_preset_type",
                                    "settings_place_preset"
                                )
                                context.startActivity(gearIntent)
                            }
                        }

                        else -> Logger2.logError(
                            "WearActionHandler",
                            "[handleAction] wrong actionType"
                        )
                    }
                }
            }
        }
    }
}
