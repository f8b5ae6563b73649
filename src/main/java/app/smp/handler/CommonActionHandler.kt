/*
 * Dispatches scheduled tasks to the push, marketing, upload and feedback components in a single
 * synchronous call. handleAction first stops on a null context, on an unsupported region, or when
 * the SDK is deactivated, unless the task is DEACTIVATE. A MarketingTask then passes a
 * marketing-state check against the database before its action is routed. Any other task is
 * matched against the CommonAction values. Marketing BASIC and SCREEN_ON actions go to
 * handleMarketingBasicAction and handleScreenOn, which choose a step from the bundle's
 * marketing_sub_action key. Shared objects such as PushStorage, ClearedDataStore, PushRegistrar
 * and ScreenOnManager are locked with synchronized blocks around their updates.
 */
package app.smp.handler

import android.app.ActivityManager
import android.content.Context
import android.content.IntentFilter
import android.os.Bundle
import android.os.PowerManager
import android.os.Process
import android.text.TextUtils

import com.samsung.android.sdk.smp.common.util.SmpLog
import androidx.glance.semantics.SmpClientsUploader

import app.push.FcmRegistrar
import app.push.PushRegistrar
import app.reminder.helper.ReminderUtils2
import app.savedstate.ActionLogger as SavedStateActionLogger
import app.common.singleton.*
import app.upload.SmpUtils
import ack.AckSender
import screenon.ScreenOnEntry
import screenon.ScreenOnManager
import crypto.curve.ActivationHelper
import app.storage.MarketingDatabase
import constants.TimeConstants
import device.info.DeviceNameHolder
import device.util.DeviceUtils
import device.util.TimeOfDay2
import push.smp.PushSettings
import push.smp.PushStorage
import realtime.ClearedDataStore
import sdk.smp.registration.AppStartRecorder
import smp.gdpr.GdprHandler
import task.CommonTask
import task.MarketingTask
import task.TaskScheduler

import com.samsung.android.sdk.smp.`SmpConstants$PushModeForHkAndMo` as PushModeForHkAndMo
import com.samsung.android.sdk.smp.common.constants.FeedbackEvent
import com.samsung.android.sdk.smp.common.constants.MarketingState
import com.samsung.android.sdk.smp.common.exception.InternalException
import com.samsung.android.sdk.smp.gdpr.`GDPRManager$GDPRRequestType` as GDPRRequestType
import com.samsung.android.sdk.smp.marketing.FeedbackSender
import com.samsung.android.sdk.smp.marketing.MarketingManager
import com.samsung.android.sdk.smp.task.`STask$CommonAction` as CommonAction
import com.samsung.android.sdk.smp.task.`STask$MarketingAction` as MarketingAction

abstract class CommonActionHandler {
    // Variant tag read by hashCode and toString; always 2 for this class.
    @JvmField
    val kind: Int = 2

    /**
     * With kind fixed at 2, this hashes the simple class name, so every instance of the same
     * concrete subclass gets the same hash code.
     */
    override fun hashCode(): Int {
        return when (kind) {
            2 -> toString().hashCode()
            else -> super.hashCode()
        }
    }

    /**
     * Returns the runtime subclass's simple name, not CommonActionHandler. The !! throws for an
     * anonymous subclass, whose simpleName is null.
     */
    override fun toString(): String {
        return when (kind) {
            2 -> this::class.simpleName!!
            else -> super.toString()
        }
    }

    companion object {
        @JvmStatic
        fun handleAction(context: Context?, task: CommonTask) {
            // A null context ends the call with only a log entry, since every later step needs a
            // context.
            if (context == null) {
                SmpLog.error("a", "handle. context or task is null")
                return
            }

            // Checked before any storage is touched, so in an unsupported region no task has any
            // effect, DEACTIVATE included.
            if (!DeviceUtils.checkRegionRule()) {
                SmpLog.warn(
                    "a",
                    "The current country code is not supported on this sdk. should check the sdk that you are importing."
                )
                return
            }

            val pushStorage = PushStorage.getInstance(context)
            // DEACTIVATE is the only CommonAction let through while deactivated, so a deactivation
            // request can still be processed. All other common actions are dropped here.
            if (pushStorage.isDeactivated() && CommonAction.DEACTIVATE != task.action) {
                SmpLog.info("a", "handleCommonAction. smp is deactivated. do nothing")
                return
            }

            SmpLog.debug("a", "handle action. $task")

            val action = task.action

            val bundle = task.bundle

            // A MarketingTask is handled entirely inside this block and never reaches the
            // CommonAction chain below.
            if (task is MarketingTask) {
                val messageId = task.marketingId
                // TextUtils.isEmpty treats both null and "" as empty, so a task without a
                // marketing id is rejected before the database is opened.
                if (TextUtils.isEmpty(messageId)) {
                    SmpLog.error("a", "handleAction error. mid is empty")
                    return
                }

                // Declared outside the try block so that finally can close whatever was opened.
                // This happens on the early returns inside try and after a caught exception alike.
                var dbHandler: MarketingDatabase? = null
                try {
                    dbHandler = MarketingDatabase.open(context)
                    if (dbHandler == null) {
                        SmpLog.error("a", messageId, "handleAction error. dbHandler is null")
                        return
                    }

                    val state = dbHandler.getMarketingState(messageId)
                    // A canceled message ignores every action, including CLEAR and custom
                    // feedback.
                    if (MarketingState.CANCELED == state) {
                        SmpLog.debug(
                            "a",
                            messageId,
                            "already canceled. ignore this event"
                        )
                        return
                    }

                    when (action) {
                        MarketingAction.BASIC -> {
                            // The state read above is handed over so the sub-action can be
                            // validated without querying the database again.
                            handleMarketingBasicAction(context, messageId, bundle, state)
                            return
                        }

                        MarketingAction.CUSTOM_FEEDBACK -> {
                            // The !! throws NullPointerException when the task has no bundle. That
                            // exception is not among the caught types, so it leaves handleAction
                            // after finally closes the database. A missing custom_feedback string
                            // sends nothing.
                            val feedback = bundle!!.getString("custom_feedback")
                            if (feedback != null) {
                                FeedbackSender.send(context, messageId, FeedbackEvent.CUSTOM_FEEDBACK, feedback)
                            }
                            return
                        }

                        MarketingAction.SCREEN_ON -> {
                            handleScreenOn(context, messageId, bundle)
                            return
                        }

                        MarketingAction.CLEAR -> {
                            MarketingManager.getMarketing(context, messageId).clear(context)
                            return
                        }

                        MarketingAction.CHECK_NOTIFICATION_CLEARED -> {
                            MarketingManager.checkNotificationCleared(context, messageId)
                            return
                        }

                        else -> {
                            SmpLog.error(
                                "a",
                                messageId,
                                "handleAction error. invalid action : $action"
                            )
                            return
                        }
                    }
                } catch (e: InternalException.DisplayErrorDueToDoNotDisturbTimeException) {
                    MarketingManager.handleException(e, context, messageId)
                } catch (e: InternalException.DBException) {
                    MarketingManager.handleException(e, context, messageId)
                } catch (e: InternalException.InvalidArgumentException) {
                    MarketingManager.handleException(e, context, messageId)
                } catch (e: InternalException.NotSupportedTypeException) {
                    MarketingManager.handleException(e, context, messageId)
                } catch (e: InternalException.WrongMarketingDataException) {
                    MarketingManager.handleException(e, context, messageId)
                } finally {
                    dbHandler?.close()
                }
                return
            }

            // INITIALIZE copies the configured settings into storage. After that, and only on the
            // app's main process, it sets up push registration and schedules follow-up work.
            val init = CommonAction.INITIALIZE == action
            if (init) {
                DeviceNameHolder.initialize(context)

                val settings = PushSettings.getInstance()
                // Each value is written only when it is configured in PushSettings, so a null
                // setting leaves the previously stored value untouched.
                if (settings.aid != null) {
                    val appId = settings.getAid(context)
                    synchronized(pushStorage) {
                        pushStorage.putString("aid", appId)
                    }
                }
                if (settings.optIn != null) {
                    val userOptIn = settings.isOptedIn(context)
                    synchronized(pushStorage) {
                        pushStorage.putBoolean("user_opt_in_option", userOptIn)
                    }
                }
                if (settings.sppAppId != null) {
                    val sppAppId = settings.getSppAppId(context)
                    synchronized(pushStorage) {
                        pushStorage.putString("spp_app_id", sppAppId)
                    }
                }
                val pushModeSetting = settings.pushMode
                if (pushModeSetting != null) {
                    synchronized(pushStorage) {
                        pushStorage.putString("push_mode", pushModeSetting.name)
                    }
                }

                // The data-cleared flag is reset to false on every initialize. This happens before
                // the main-process check below, so it also runs in secondary processes.
                val clearedDataStore = ClearedDataStore.getInstance(context)
                synchronized(clearedDataStore) {
                    clearedDataStore.putBoolean(
                        "is_data_cleared",
                        false
                    )
                }

                val pushType = pushStorage.getPushType()
                // The push token goes through SmpUtils.maskString before it reaches the log.
                SmpLog.info(
                    "a",
                    "ptype:" + pushType
                            + ", token:" + SmpUtils.maskString(pushStorage.getPid())
                            + ", " + settings.toString()
                )

                // The current process counts as main only if runningAppProcesses lists an entry
                // with this pid whose process name equals the package name. For example, a process
                // named "<package>:sync" does not match. A missing ActivityManager, an empty list
                // or no matching entry each end initialize here, after the storage writes above
                // have already run.
                val activityManager =
                    context.applicationContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
                if (activityManager != null) {
                    val procInfos = activityManager.runningAppProcesses
                    if ((procInfos == null) || (procInfos.size == 0)) {
                        SmpLog.debug("a", "init but not on main process. do nothing.")
                        return
                    } else {
                        var onMain = false
                        val iterInfo = procInfos.iterator()
                        while (iterInfo.hasNext()) {
                            val i = iterInfo.next()
                            if (i.pid == Process.myPid() && context.packageName == i.processName) {
                                onMain = true
                                break
                            }
                        }

                        if (!onMain) {
                            SmpLog.debug("a", "init but not on main process. do nothing.")
                            return
                        }
                    }
                } else {
                    SmpLog.debug("a", "init but not on main process. do nothing.")
                    return
                }

                val pushRegistrar = PushRegistrar.getInstance()
                // Under the registrar's lock, FCM is enabled unless force activation mode is on,
                // or the region is HK/MO with SPP_ONLY_MODE, or DeviceUtils.isChina() is true. For
                // example, an HK/MO device in any other push mode enables FCM, provided isChina()
                // is false.
                synchronized(pushRegistrar) {
                    if (!DeviceUtils.isForceActivationMode()) {
                        val pushMode = PushSettings.getInstance().getPushMode(context)
                        var enableFcm = true
                        if (PushRegistrar.isHkOrMoRegion && pushMode == PushModeForHkAndMo.SPP_ONLY_MODE) {
                            enableFcm = false
                        } else {
                            if (DeviceUtils.isChina()) {
                                enableFcm = false
                            }
                        }

                        if (enableFcm) {
                            FcmRegistrar.enable()
                        }
                    }
                }

                val regi = PushRegistrar.isRegistered(context)
                // When not yet registered, the push is registered and then the client matching
                // PushRegistrar's reported type is started. "spp" starts the spp client; any other
                // value, null included, falls to FCM registration.
                if (!regi) {
                    SmpUtils.registerPush(context)

                    synchronized(pushRegistrar) {
                        val pushType = PushRegistrar.getPushType(context)
                        if ("spp" == pushType) {
                            ReminderUtils2.startSppClient(context)
                        } else {
                            FcmRegistrar.register(context)
                        }
                    }
                } else {
                    // Already registered. In force activation mode the only step is
                    // ActivationHelper.activate, and none of the follow-up tasks below are
                    // scheduled.
                    if (DeviceUtils.isForceActivationMode()) {
                        ActivationHelper.activate(context)
                    } else {
                        var unregi = false
                        // refreshPush runs only when unregisterPush returns false. The finally
                        // block still schedules the follow-up tasks if either call throws.
                        try {
                            unregi = pushRegistrar.unregisterPush(context)
                            if (!unregi) {
                                SmpUtils.refreshPush(context)
                            }
                        } finally {
                            val retryCount = ClearedDataStore.getInstance(context).getRetryCount()
                            // Incomplete marketing requests are scheduled only when their count
                            // exceeds the retry count stored in ClearedDataStore. For example, 3
                            // incomplete requests with a stored 2 schedule
                            // HANDLE_INCOMP_MARKETING_REQUESTS, but 2 with 2 do not.
                            if (MarketingManager.getIncompleteCount(context) > retryCount) {
                                TaskScheduler.schedule(
                                    context,
                                    CommonTask(
                                        CommonAction.HANDLE_INCOMP_MARKETING_REQUESTS,
                                        null
                                    )
                                )
                            }
                            // Stored external feedback is uploaded by a separate task, queued
                            // whenever at least one item is waiting.
                            if (FeedbackSender.countExternalFeedback(context) > 0) {
                                TaskScheduler.schedule(
                                    context.applicationContext,
                                    CommonTask(
                                        CommonAction.UPLOAD_EXTERNAL_FEEDBACK,
                                        null
                                    )
                                )
                            }
                        }

                        // Pending acks are checked only when the push was not unregistered. A
                        // failed database open is logged and sends nothing.
                        if (!unregi) {
                            val db = MarketingDatabase.open(context)
                            var hasData = false

                            if (db == null) {
                                SmpLog.error("a", "hasAckDataToSend fail. dbHandler null")
                            } else {
                                // The row count is read under the database lock. The database is
                                // closed before AckSender runs, so sending does not hold it open.
                                val ackCount = synchronized(db) {
                                    db.countRows(
                                        "ack",
                                        "getAckCount"
                                    )
                                }
                                db.close()
                                hasData = ackCount > 0
                            }

                            if (hasData) {
                                AckSender.sendAck(context)
                            }
                        }
                    }
                }

                return
            } else if (CommonAction.UPLOAD_CLIENTS == action) {
                SmpClientsUploader.uploadClients(context)
                return
            } else if (CommonAction.SEND_ACK == action) {
                AckSender.sendAck(context)
                return
            } else if (CommonAction.HANDLE_INCOMP_MARKETING_REQUESTS == action) {
                MarketingManager.doIncompleteRequests(context)
                return
            } else if (CommonAction.SAVE_APP_USAGE == action) {
                // SAVE_APP_USAGE and GDPR do nothing without a bundle. For GDPR, an absent
                // requestId key passes null through to GdprHandler.
                if (bundle != null) {
                    AppStartRecorder.saveAppStartAndSession(context, bundle)
                }
                return
            } else if (CommonAction.GDPR == action) {
                if (bundle != null) {
                    val requestId = bundle.getString("requestId")
                    GdprHandler.requestGdprAction(context, requestId, GDPRRequestType.GET)
                }
                return
            } else if (CommonAction.HANDLE_APP_UPDATE_EVENT == action || CommonAction.HANDLE_BOOT_COMPLETED_EVENT == action) {
                // The device name holder is initialized only if nothing has done so yet, so a boot
                // or update event also works when no INITIALIZE has run in this process.
                if (!DeviceNameHolder.sInitialized) {
                    DeviceNameHolder.initialize(context)
                }

                // Boot and app-update events share this path. The flag only tells MarketingManager
                // which of the two occurred.
                val bootCompleted = CommonAction.HANDLE_BOOT_COMPLETED_EVENT == action
                PushRegistrar.getInstance().flush()
                MarketingManager.handleDisplayedMarketingsOnBootOrUpdate(context, bootCompleted)

                // Client upload is revisited only if an upload has happened before, and never in
                // force activation mode. If the next time is due or overdue (now >= next), the
                // upload is requested immediately; otherwise it is scheduled for that time. For
                // example, next = now - 1000 requests immediately, while next = now + 60000
                // schedules.
                val init = SmpClientsUploader.hasUploadedBefore(context)
                if (init) {
                    if (DeviceUtils.isForceActivationMode()) {
                        SmpLog.debug(
                            "e",
                            "do not proceed upload clients request. spp force activation mode"
                        )
                        return
                    }

                    val next = SmpClientsUploader.getNextUploadTime(context)
                    if (System.currentTimeMillis() >= next) {
                        SmpClientsUploader.requestUpload(context, true)
                    } else {
                        SmpClientsUploader.scheduleUpload(context, next)
                    }
                }
                return
            } else if (CommonAction.DEACTIVATE == action) {
                SmpClientsUploader.deactivate(context)
                return
            } else if (CommonAction.FCM_SERVICE_COMPLEMENTARY_EVENT == action) {
                // When ClearedDataStore's retry count is positive, this event reschedules itself
                // after TimeConstants.retryDelay. Stored counts 0, 1 and 2 each store count + 1
                // and schedule another run, and a stored 3 stops the loop. A zero retry count
                // instead queues HANDLE_INCOMP_MARKETING_REQUESTS once.
                if (ClearedDataStore.getInstance(context).getRetryCount() > 0) {
                    val pushStorage = PushStorage.getInstance(context)

                    val retryCount = pushStorage.getFcmRetryCount()
                    SmpLog.debug(
                        "a",
                        "FcmService complementary retry count : $retryCount"
                    )
                    if (retryCount < 3) {
                        synchronized(pushStorage) {
                            pushStorage.putInteger(retryCount + 1, "fcm_service_retry_count")
                        }
                        TaskScheduler.schedule(
                            context,
                            CommonTask(
                                CommonAction.FCM_SERVICE_COMPLEMENTARY_EVENT,
                                null
                            ),
                            System.currentTimeMillis() + TimeConstants.retryDelay, 0
                        )
                    } else {
                        SmpLog.debug("a", "over FcmService complementary retry count")
                    }
                } else {
                    TaskScheduler.schedule(
                        context, CommonTask(
                            CommonAction.HANDLE_INCOMP_MARKETING_REQUESTS, null
                        )
                    )
                }
                return
            } else if (CommonAction.UPLOAD_EXTERNAL_FEEDBACK == action) {
                FeedbackSender.sendExternalFeedbacks(context)
                return
            } else {
                SmpLog.error("a", "handleCommonAction. invalid action : $action")
                return
            }
        }

        @JvmStatic
        @Throws(
            InternalException.DBException::class,
            InternalException.DisplayErrorDueToDoNotDisturbTimeException::class,
            InternalException.InvalidArgumentException::class,
            InternalException.NotSupportedTypeException::class,
            InternalException.WrongMarketingDataException::class
        )
        /**
         * Runs one step of a marketing message, chosen by marketing_sub_action, but only when the
         * stored state matches that step. The declared exceptions propagate, and handleAction
         * passes them to MarketingManager.handleException. Null data is logged and ignored.
         */
        fun handleMarketingBasicAction(
            context: Context,
            messageId: String,
            data: Bundle?,
            state: MarketingState?
        ) {
            if (data == null) {
                SmpLog.error(
                    "a",
                    messageId,
                    "handleMarketingBasicAction error. data is null"
                )
                return
            }
            // A missing key reads as "", which matches no sub-action and so fails the validity
            // check below.
            val subAction = data.getString("marketing_sub_action", "")

            // A mismatch is logged and dropped, as is a null state; for example, "display" while
            // in INCOMP_RESOURCE is not run.
            val valid: Boolean = when (subAction) {
                "download_res", "deliver" -> MarketingState.INCOMP_RESOURCE == state
                "get_marketing_status" -> MarketingState.INCOMP_GET_STATUS_API == state
                "display" -> MarketingState.INCOMP_DISPLAY == state
                else -> false
            }
            if (!valid) {
                SmpLog.info(
                    "a", messageId, "invalid state:$state"
                )
                return
            }

            when (subAction) {
                "download_res" -> {
                    MarketingManager.getMarketing(context, messageId).downloadResource(context)
                }
                "get_marketing_status" -> {
                    MarketingManager.getMarketing(context, messageId).requestMarketingStatus(context)
                }
                "deliver" -> {
                    // getInt yields 0 when display_id is absent, and both strings may be null.
                    val p = data.getString("msg_type")
                    val userData = data.getString("userdata")
                    val displayId = data.getInt("display_id")

                    // deliver catches these exceptions itself, so the cleanup of outdated
                    // marketings and unused resources below still runs after a failed create or
                    // download.
                    try {
                        MarketingManager.createMarketing(
                            displayId,
                            context,
                            messageId,
                            p,
                            userData
                        ).downloadResource(context)
                    } catch (e: InternalException.DBException) {
                        MarketingManager.handleException(e, context, messageId)
                    } catch (e: InternalException.InvalidArgumentException) {
                        MarketingManager.handleException(e, context, messageId)
                    } catch (e: InternalException.NotSupportedTypeException) {
                        MarketingManager.handleException(e, context, messageId)
                    } catch (e: InternalException.WrongMarketingDataException) {
                        MarketingManager.handleException(e, context, messageId)
                    } catch (e: InternalException.DisplayErrorDueToDoNotDisturbTimeException) {
                        MarketingManager.handleException(e, context, messageId)
                    }
                    MarketingManager.checkOverdatedMarketings(context)
                    MarketingManager.deleteUnusedResources(context)
                }
                "display" -> {
                    val firstDisplay = data.getBoolean("is_first_display")
                    MarketingManager.getMarketing(context, messageId).display2(context, firstDisplay)
                }
            }
            // Reached only after a valid sub-action has finished without throwing, including a
            // deliver whose exception was handled above. Invalid states return before this point.
            SavedStateActionLogger.record(
                context,
                data,
                messageId,
                true
            )
        }

        @JvmStatic
        @Throws(
            InternalException.DBException::class,
            InternalException.DisplayErrorDueToDoNotDisturbTimeException::class,
            InternalException.InvalidArgumentException::class,
            InternalException.NotSupportedTypeException::class,
            InternalException.WrongMarketingDataException::class
        )
        /**
         * Either starts waiting for the screen to turn on for one message, or, once that event
         * fires, forces the message's pending step. Any other sub-action does nothing.
         */
        fun handleScreenOn(context: Context, messageId: String?,
                           data: Bundle?) {
            if (data == null) {
                SmpLog.error(
                    "a",
                    messageId,
                    "handleScreenOn error. data is null"
                )
                return
            }

            val subAction = data.getString("marketing_sub_action", "")
            when (subAction) {
                "listening_start" -> {
                    // All times come from the bundle, and a missing int key reads as 0. A missing
                    // screen_on_end_time reads as 0L, which is already in the past, so listening
                    // is skipped.
                    val dstart = TimeOfDay2(
                        data.getInt("display_start_hour"),
                        data.getInt("display_start_min")
                    )
                    val dend = TimeOfDay2(data.getInt("display_end_hour"), data.getInt("display_end_min"))
                    // The do-not-disturb window comes from the DND keys MarketingMessage.scheduleScreenOnListening writes
                    // (an hour of -1: none).
                    val dndstart = TimeOfDay2(
                        data.getInt("do_not_disturb_start_hour"),
                        data.getInt("do_not_disturb_start_min")
                    )
                    val dndend = TimeOfDay2(
                        data.getInt("do_not_disturb_end_hour"),
                        data.getInt("do_not_disturb_end_min")
                    )
                    val endTime = data.getLong("screen_on_end_time")

                    val screenOnManager = ScreenOnManager.getInstance()
                    // The end-time check, the pending-map update and the receiver registration all
                    // happen under the ScreenOnManager lock, so concurrent starts see one
                    // consistent pendingEvents map.
                    synchronized(screenOnManager) {
                        if (endTime < System.currentTimeMillis()) {
                            SmpLog.info(
                                "c", messageId, "already screen on end time. skip screen on listening"
                            )
                            return
                        }

                        // The screen is treated as on when no PowerManager is available.
                        var init = true
                        val pm = context.getSystemService(Context.POWER_SERVICE) as PowerManager?
                        if (pm != null) {
                            init = pm.isInteractive
                        }
                        // If the screen is already on within the allowed display time, no listener
                        // is set up. A SCREEN_ON task with the sub-action screen_on_fired is
                        // queued for this message instead.
                        if (init && ScreenOnManager.isDisplayTime(dstart, dend, dndstart, dndend)) {
                            SmpLog.info(
                                "c", messageId, "already screen on. create screen on event"
                            )
                            val screenOnData = Bundle()
                            screenOnData.putString(
                                "marketing_sub_action", "screen_on_fired"
                            )
                            TaskScheduler.schedule(
                                context, MarketingTask(MarketingAction.SCREEN_ON, screenOnData, messageId)
                            )
                            return
                        }

                        SmpLog.info(
                            "c", messageId, "start checking screen on event"
                        )
                        val entries = screenOnManager.pendingEvents

                        val item = ScreenOnEntry()
                        item.weekSchedule = dstart
                        item.dayTime = dend
                        item.dndSchedule = dndstart
                        item.dndTimeRange = dndend
                        item.endTime = endTime
                        // Entries are keyed by message id, so a repeated start for the same
                        // message replaces its entry instead of adding a second one.
                        entries[messageId] = item

                        // With more than one pending entry, the method returns without registering
                        // the receiver again.
                        if (screenOnManager.pendingEvents.size > 1) {
                            return
                        }

                        SmpLog.debug("c", "register screenOnReceiver")
                        // USER_PRESENT is the broadcast sent after the user unlocks the device.
                        // The receiver is registered on the application context rather than on the
                        // calling component.
                        val filter = IntentFilter()
                        filter.addAction("android.intent.action.USER_PRESENT")
                        context.applicationContext.registerReceiver(
                            screenOnManager.receiver, filter, Context.RECEIVER_EXPORTED
                        )
                    }
                }

                "screen_on_fired" -> {
                    // Moves the expected display time to now before reading the stored state, then
                    // runs whichever step that state calls for.
                    val marketingMessage =
                        MarketingManager.getMarketing(context, messageId)
                    val originMessageId = marketingMessage.messageId
                    SmpLog.info("h", originMessageId, "force display")
                    marketingMessage.updateExpectedDisplayTime(
                        context,
                        System.currentTimeMillis()
                    )

                    val dbHandler = MarketingDatabase.open(context)
                    if (dbHandler == null) {
                        SmpLog.error(
                            "h", originMessageId, "forceDisplay. db open fail"
                        )
                        // Unlike handleAction, a failed database open here is thrown as
                        // DBException for the caller to handle.
                        throw InternalException.DBException()
                    }
                    val state = dbHandler.getMarketingState(originMessageId)
                    // The database is closed right after the state read, before the status request
                    // or display runs.
                    dbHandler.close()

                    if (MarketingState.INCOMP_GET_STATUS_API == state) {
                        marketingMessage.requestMarketingStatus(context)
                    } else if (MarketingState.INCOMP_DISPLAY == state) {
                        marketingMessage.display2(context, true)
                    } else {
                        // Any other state, including null, is only logged, and the message is left
                        // as it is.
                        SmpLog.warn(
                            "h", "forceDisplay. state not supported : $state"
                        )
                    }
                }
            }
        }
    }
}
