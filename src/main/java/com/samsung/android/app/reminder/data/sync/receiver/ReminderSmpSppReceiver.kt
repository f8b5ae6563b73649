/*
 * Handles SPP broadcasts for push messages, network status changes and push registration changes.
 * messageReceived dispatches on the intent action. A push either starts a graph sync or requests a
 * cloud sync, flagged by which of two ids appear in appData. The network action goes to
 * updateNetworkStatus, and a registration change for the same app id goes to updatePushRegId.
 * Cloud syncs go through the CloudRPCSettingHelperFactory helper with SCloudSyncServiceHelper's
 * requestStartSync. mCompositeDisposable tracks the background graph-subscription call started by
 * this receiver instance.
 */
package com.samsung.android.app.reminder.data.sync.receiver

import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.text.TextUtils
import app.cloudsync.CloudRPCSettingHelperFactory
import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ListBuilderHelper
import com.samsung.android.app.reminder.base.utils.ErrorLogger
import com.samsung.android.app.reminder.data.sync.SCloudSyncServiceHelper
import com.samsung.android.app.reminder.data.sync.SamsungPushUtil
import com.samsung.android.app.reminder.data.sync.push.PushDataPreference
import com.samsung.android.app.reminder.data.sync.util.SyncSharedPreferenceUtils
import app.prefs2.DebugLog
import moneta.parcel.ErrorLogger as ValueLog
import app.sync.GarroVoManager2
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.internal.operators.single.SingleFromCallable
import java.util.concurrent.Callable
import app.log2.Logger2
import app.reminder.util.NetworkUtils
import push.SmpReceiver
import io.reactivex.Single as LocationSingle
import io.reactivex.schedulers.Schedulers

/**
 * SppReceiver of Reminder app.
 */
class ReminderSmpSppReceiver : SmpReceiver() {
    /**
     * Holds the observer of the background graph subscription; it is cleared before each new
     * subscription, which disposes an earlier one still pending.
     */
    private val mCompositeDisposable = CompositeDisposable()
    /**
     * Always false, so marketing display is off for every extra value.
     */
    override fun isMarketingDisplayEnabled(extraValue: String): Boolean {
        return false
    }

    override fun messageReceived(context: Context, intent: Intent) {
        val action = intent.action
        try {
            Logger2.logInfo(TAG, "onReceive() action $action")
            // Push payloads arrive with the app id as the action; the network and registration
            // actions are checked only when it differs.
            if ("YOUR_SPP_APP_ID" == action) {
                val bundle = intent.extras
                if (bundle != null) {
                    // The "" default lets a missing msg compare unequal to GRAPH without a null
                    // check.
                    val pushType = bundle.getString("msg", "")
                    if ("GRAPH" == pushType) {
                        Logger2.logInfo(TAG, "request graph sync")
                        GarroVoManager2(context.applicationContext).startSync(false)
                        return
                    }
                    val appData = bundle.getString("appData", "")
                    if (!TextUtils.isEmpty(appData)) {
                        // A substring test on the raw appData, so "x,rMqDr2v4vc" sets isExtChanged
                        // true and isGTsChanged false; the FCM path compares whole split ids
                        // instead.
                        val isExtChanged = appData.contains("rMqDr2v4vc")
                        val isGTsChanged = appData.contains("kRDlpo6Brb")
                        // When neither id is present, no sync is requested and control simply
                        // falls out of the method.
                        if (isExtChanged || isGTsChanged) {
                            Logger2.logInfo(TAG, "requestStartSync()")

                            SCloudSyncServiceHelper.getInstance(context.applicationContext)
                                .let { instance ->
                                    CloudRPCSettingHelperFactory.createHelper(context.applicationContext)
                                        .requestSync(
                                            false,
                                            isGTsChanged,
                                            isExtChanged,
                                            instance::requestStartSync
                                        )
                                }

                            return
                        }
                    }
                }
            } else {
                if ("com.samsung.android.app.reminder.action.NETWORK_STATUS_CHANGED" == action) {
                    updateNetworkStatus(context, intent)
                    return
                }
                // Registration changes reported for other app ids are ignored.
                if ("com.sec.spp.RegistrationChangedAction" == action) {
                    val appId = intent.getStringExtra("appId")
                    if (!TextUtils.isEmpty(appId) && "YOUR_SPP_APP_ID" == appId) {
                        updatePushRegId(context, intent)
                    }
                }
            }
        } catch (e: Exception) {
            // Every exception from the dispatch is logged at level 5 and swallowed, so it never
            // leaves the receiver.
            ErrorLogger.log(5, TAG, e)
        }
    }

    /**
     * While checkNetworkRetryCount on the "sync_shared_data_basic_setting" preferences passes,
     * this refreshes the network state and, if connected, requests a sync with both flags true.
     * Otherwise it unregisters the network callback tied to a PendingIntent.
     */
    private fun updateNetworkStatus(context: Context, intent: Intent) {
        if (SyncSharedPreferenceUtils.checkNetworkRetryCount
                (context, "sync_shared_data_basic_setting")
        ) {
            NetworkUtils.updateNetworkState(context.applicationContext)
            if (NetworkUtils.isNetworkConnected(context.applicationContext)) {
                SCloudSyncServiceHelper.getInstance(context.applicationContext)
                    .let { instance ->
                        Logger2.logInfo(
                            TAG,
                            "ReminderSmpSppReceiver network connected, " +
                                    "requestStartSync()"
                        )
                        // Both flags are true here, requesting the two change kinds that push
                        // messages signal separately.
                        CloudRPCSettingHelperFactory.createHelper(context.applicationContext)
                            .requestSync(
                                false,
                                true,
                                true,
                                instance::requestStartSync
                            )
                    }
            }
        } else {
            Logger2.logInfo(TAG, "unregister pi")
            val cm =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // The intent is rebuilt with this receiver's component, the network action and request
            // code 999, because unregisterNetworkCallback only removes a callback registered with
            // an equal PendingIntent.
            intent.component =
                ComponentName(context, ReminderSmpSppReceiver::class.java)
            intent.action = "com.samsung.android.app.reminder.action.NETWORK_STATUS_CHANGED"
            val pi = PendingIntent.getBroadcast(
                context,
                999,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            cm.unregisterNetworkCallback(pi)
        }
    }

    /**
     * Reads the "com.sec.spp.Status" extra, where -100 means it is absent and falls into the else
     * branch. Status 0 stores the new token and time and may activate cloud push and graph
     * subscription. Status 2 clears the stored token; statuses 1 and 3 are only logged.
     */
    private fun updatePushRegId(context: Context, intent: Intent) {
        Logger2.logInfo(TAG, "case Config.PUSH_REGISTRATION_CHANGED_ACTION ")
        val registrationState = intent.getIntExtra("com.sec.spp.Status", -100)
        DebugLog.logInt(registrationState, "registrationState  : ", TAG)
        when (registrationState) {
            0 -> {
                val regId = intent.getStringExtra("RegistrationID")
                // The registration id is logged only on non-user builds.
                if (!Logger2.isUserBuild()) {
                    ValueLog.log("SPP RegID : ", regId, TAG)
                }
                Logger2.logInfo(TAG, "SPP Registration Succeed")
                // A success status without a RegistrationID stores nothing and activates nothing.
                if (regId != null) {
                    PushDataPreference.setPushToken(context, regId)
                    PushDataPreference.setPushTime(context, System.currentTimeMillis())
                    // The cloud and graph checks are independent, so both activations can run for
                    // one registration.
                    if (SamsungPushUtil.needSamsungCloudPushActivate(context)) {
                        Logger2.logInfo(TAG, "activatePushCloud")

                        SCloudSyncServiceHelper.getInstance(context.applicationContext)
                            .activatePushCloud()
                    }
                    if (SamsungPushUtil.needGraphSubscriptionActivate(context)) {
                        // need do activate graph subscription
                        mCompositeDisposable.clear()
                        Logger2.logInfo(
                            TAG,
                            "activateGraphSubscription"
                        )
                        // subscriptionGraph runs on the IO scheduler, off the broadcast thread,
                        // and its Boolean result is only logged by onSubscribed.
                        val single: LocationSingle<Boolean> = SingleFromCallable(
                            Callable { SamsungPushUtil.subscriptionGraph(context) }).subscribeOn(Schedulers.io())
                        val onSubscribed = { isSubscribed: Boolean ->
                            ListBuilderHelper.logFlag(
                                "activateGraphSubscription ",
                                TAG,
                                isSubscribed
                            )
                        }
                        val observer: ConsumerSingleObserver<Boolean> =
                            ConsumerSingleObserver(onSubscribed, Functions.ON_ERROR_MISSING)
                        single.subscribe(observer)
                        // Adding the observer to the composite lets the next clear() dispose it if
                        // the call has not finished.
                        mCompositeDisposable.add(observer)
                    }
                }
            }
            1 -> Logger2.logInfo(TAG, "[SCloudSync] SPP Registration Fail")
            2 -> {
                // On deregistration the token becomes "" and the time 0L.
                PushDataPreference.setPushToken(context, "")
                PushDataPreference.setPushTime(context, 0L)
                Logger2.logInfo(TAG, "[SCloudSync] SPP Deregistration Succeed")
            }
            3 -> Logger2.logError(TAG, "[SCloudSync] SPP Deregistration Fail")
            else -> Logger2.logInfo(
                TAG,
                "[SCloudSync] SPP Registartion/Deregistration : Unknown"
            )
        }
    }

    companion object {
        private const val TAG: String = "Sync-ReminderSmpSppReceiver"
    }
}
