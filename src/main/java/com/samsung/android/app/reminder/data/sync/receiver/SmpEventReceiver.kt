/*
 * Handles four broadcasts: app package replaced, push registration result, SMP initialize result
 * and push token change. Each action is checked in turn, and the first match handles the broadcast
 * and returns. Registration and token results are saved in PushDataPreference for later reads. A
 * successful registration can also start Samsung Cloud push activation and a graph subscription,
 * depending on checks in SamsungPushUtil. Broadcasts with any other action are only logged.
 */
package com.samsung.android.app.reminder.data.sync.receiver

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.samsung.android.app.reminder.data.sync.SCloudSyncServiceHelper
import com.samsung.android.app.reminder.data.sync.SamsungPushUtil
import com.samsung.android.app.reminder.data.sync.push.PushDataPreference
import com.samsung.android.sdk.smp.*
import app.alarm.ReminderAlarmUtils
import moneta.parcel.ErrorLogger
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.internal.operators.single.SingleFromCallable
import app.log2.Logger2
import app.push2.SmpAppLifecycle
import io.reactivex.schedulers.Schedulers

class SmpEventReceiver : BroadcastReceiver() {
    companion object {
        private const val TAG = "Sync-SmpEventReceiver"
    }

    /**
     * Holds the observer of the last graph subscription request, and it is cleared before a new
     * request is added.
     */
    private val mCompositeDisposable =
        CompositeDisposable()

    override fun onReceive(context: Context, intent: Intent) {
        Logger2.logInfo(
            TAG,
            "SmpEventReceiver " + intent.action
        )

        // After an app update, the SMP lifecycle hook runs first. Its two SmpException types are
        // only logged, so the component update below still runs.
        if ("android.intent.action.MY_PACKAGE_REPLACED" == intent.action) {
            try {
                SmpAppLifecycle.handleAppUpdate(context)
            } catch (e: `SmpException$NullArgumentException`) {
                ErrorLogger.log(
                    "appUpdated failed ",
                    e.message,
                    TAG
                )
            } catch (e2: `SmpException$IllegalStateException`) {
                ErrorLogger.log(
                    "appUpdated failed ",
                    e2.message,
                    TAG
                )
            }
            val b = ReminderAlarmUtils.isAppIconVisibleByPM(context)
            Logger2.logInfo("AppIconUtils", "initSearchableActivity $b")
            // Sets the searchable activity to state 2 (disabled) when the app icon is visible and
            // to state 1 (enabled) otherwise. Flag 1 is DONT_KILL_APP, so the app process keeps
            // running.
            context.packageManager.setComponentEnabledSetting(
                ComponentName(
                    context.packageName,
                    "com.samsung.android.app.reminder.ui.list.SearchableEmptyActivity"
                ),
                if (b) 2 else 1,
                1
            )
            return
        }
        if ("com.samsung.android.sdk.smp.pushRegistrationResult" == intent.action) {
            val z = intent.getBooleanExtra("is_success", false)
            Logger2.logInfo(TAG, "isSuccess")
            // On failure the push type and error code are stored, but the error message is only
            // logged.
            if (!z) {
                val stringExtra = intent.getStringExtra("push_type")
                val stringExtra2 = intent.getStringExtra("error_code")
                val stringExtra3 = intent.getStringExtra("error_message")
                PushDataPreference.setPushType(context, stringExtra)
                PushDataPreference.setPushActivateError(context, stringExtra2)
                Logger2.logInfo(TAG, "push registration fail : $stringExtra")
                Logger2.logInfo(
                    TAG,
                    "error code : $stringExtra2, error message : $stringExtra3"
                )
                return
            }
            val stringExtra4 = intent.getStringExtra("push_type")
            val stringExtra5 = intent.getStringExtra("push_token")
            PushDataPreference.setPushType(context, stringExtra4)
            PushDataPreference.setPushToken(context, stringExtra5)
            // The push time is set to now, in epoch milliseconds, together with the token so both
            // describe the same registration.
            PushDataPreference.setPushTime(context, System.currentTimeMillis())
            Logger2.logInfo(TAG, "push registration success")
            Logger2.logInfo(TAG, "push type : $stringExtra4")
            // The token itself is never logged. On non-user builds the log only says whether it is
            // "empty" or "received".
            if (!Logger2.isUserBuild()) {
                ErrorLogger.log(
                    "push token : ",
                    if (TextUtils.isEmpty(stringExtra5)) "empty" else "received",
                    TAG
                )
            }
            // The cloud push activation and the graph subscription are checked separately, so one
            // registration success can trigger both.
            if (SamsungPushUtil.needSamsungCloudPushActivate(context)) {
                Logger2.logInfo(TAG, "activatePushCloud")
                SCloudSyncServiceHelper.getInstance(context.applicationContext)
                    .activatePushCloud()
            }
            if (SamsungPushUtil.needGraphSubscriptionActivate(context)) {
                Logger2.logInfo(TAG, "activateGraphSubscription")
                // Clearing first disposes any earlier subscription observer, so only the newest
                // subscription result gets logged.
                mCompositeDisposable.clear()
                fun callable(): Boolean =
                    SamsungPushUtil.subscriptionGraph(context)
                // subscriptionGraph runs on an IO scheduler thread, and its boolean result is only
                // logged.
                val single = SingleFromCallable(::callable)
                    .subscribeOn(Schedulers.io())
                val onSubscribed: (Boolean) -> Unit = { z ->
                    Logger2.logInfo(TAG, "activateGraphSubscription $z")
                }
                val observer = ConsumerSingleObserver<Boolean>({ onSubscribed(it) }, Functions.ON_ERROR_MISSING)
                single.subscribe(observer)
                mCompositeDisposable.add(observer)
                return
            }
            return
        }
        if ("com.samsung.android.sdk.smp.smpInitializeResult" == intent.action) {
            val isSuccess = intent.getBooleanExtra("is_success", false)
            if (isSuccess) {
                Logger2.logInfo(TAG, "smp init success")
                return
            }
            // Only the error code is saved on init failure, and a success stores nothing.
            val errorCode = intent.getStringExtra("error_code")
            val errorMsg = intent.getStringExtra("error_message")
            PushDataPreference.setPushInitError(context, errorCode)
            Logger2.logInfo(TAG, "smp init fail")
            Logger2.logInfo(TAG, "error code : $errorCode, error message : $errorMsg")
            return
        }
        if ("com.samsung.android.sdk.smp.pushTokenChanged" == intent.action) {
            Logger2.logInfo(TAG, "fcm token is changed ")
            val pushToken = intent.getStringExtra("push_token")
            val pushType = intent.getStringExtra("push_type")
            // Each extra is saved only when it is non-empty, so a null or empty value keeps the
            // stored one. The push time is updated only when a new token is saved.
            if (!TextUtils.isEmpty(pushToken)) {
                PushDataPreference.setPushToken(context, pushToken)
                PushDataPreference.setPushTime(context, System.currentTimeMillis())
            }
            if (!TextUtils.isEmpty(pushType)) {
                PushDataPreference.setPushType(context, pushType)
            }
        }
        return
    }
}
