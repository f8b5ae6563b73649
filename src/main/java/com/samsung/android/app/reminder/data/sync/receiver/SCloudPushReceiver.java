/*
 * Receives push-related broadcasts and turns them into sync work. When SMP push is supported it
 * does nothing; otherwise it picks a path by action. A push message under the app id string starts
 * a sync, and a network status change either starts a sync or unregisters the network callback. An
 * SPP registration change for this app id stores or clears the push token and may activate cloud
 * push or a Graph subscription. Any exception during dispatch is caught and printed, so it does
 * not leave onReceive.
 */
package com.samsung.android.app.reminder.data.sync.receiver;

import app.log2.Logger2;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.SemSystemProperties;
import android.text.TextUtils;


import com.samsung.android.app.reminder.data.sync.SCloudSyncServiceHelper;
import com.samsung.android.app.reminder.data.sync.SamsungPushUtil;
import com.samsung.android.app.reminder.data.sync.push.PushDataPreference;
import com.samsung.android.app.reminder.data.sync.util.SyncSharedPreferenceUtils;

import app.reminder.util.NetworkUtils;

import logging.Logger;

import moneta.parcel.ErrorLogger;

import java.util.Objects;

import io.reactivex.disposables.Disposable;

import io.reactivex.disposables.CompositeDisposable;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.Single;

public class SCloudPushReceiver extends BroadcastReceiver {
    private static final String TAG = "Sync-SCloudPushReceiver";
    /**
     * Holds the background Graph subscription call, so it can be cleared before a new one starts.
     */
    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    /**
     * While checkNetworkRetryCount allows it, a connected network starts a sync and a disconnected
     * one does nothing. Once it refuses, the network callback is unregistered instead.
     */
    private void updateNetworkStatus(Context context, Intent intent) {
        if (SyncSharedPreferenceUtils.checkNetworkRetryCount(context, "sync_shared_data_basic_setting")) {
            if (NetworkUtils.isNetworkConnected(context.getApplicationContext())) {
                SCloudSyncServiceHelper instance = SCloudSyncServiceHelper.getInstance(context.getApplicationContext());
                Logger.i(TAG, "SCloudPushReceiver network connected, requestStartSync()");
                instance.requestStartSync(true, true);
                return;
            }
            return;
        }
        Logger.i(TAG, "unregister pi");
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
        Objects.requireNonNull(connectivityManager);
        // unregisterNetworkCallback finds the callback by an equal PendingIntent, which is matched
        // on request code, component and action. That is why the incoming intent is rewritten to
        // that form before getBroadcast.
        intent.setComponent(new ComponentName(context, SCloudPushReceiver.class));
        intent.setAction("com.samsung.android.app.reminder.action.NETWORK_STATUS_CHANGED");
        // FLAG_UPDATE_CURRENT | FLAG_IMMUTABLE
        connectivityManager.unregisterNetworkCallback(PendingIntent.getBroadcast(context, 999, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
    }

    private void updatePushRegId(Context context, Intent intent) {
        Logger.i(TAG, "case Config.PUSH_REGISTRATION_CHANGED_ACTION ");
        // The status defaults to -100 when the extra is missing; no branch below handles that
        // value, so it ends in the unknown case.
        int intExtra = intent.getIntExtra("com.sec.spp.Status", -100);
        Logger2.logInfo(TAG, "registrationState  : " + intExtra);
        if (intExtra == 0) {
            String stringExtra = intent.getStringExtra("RegistrationID");
            if (!Logger.isDebugEnabled()) {
                ErrorLogger.log("[SCloudSync] SPP RegID : ", stringExtra, TAG);
            }
            Logger.i(TAG, "[SCloudSync] SPP Registration Succeed");
            if (stringExtra != null) {
                // Stores "1" for this flag only when the boot property reads "1" and the stored
                // value is not already "1", so the write happens once.
                if ("1".equals(SemSystemProperties.get("ro.boot.dlolaires_changed")) && !"1".equals(PushDataPreference.getPushDlolairesChanged(context))) {
                    Logger.i(TAG, "setPushDlolairesChanged");
                    PushDataPreference.setPushDlolairesChanged(context, "1");
                }
                // The token and the time it arrived are stored before the activation checks, and
                // those checks run only when a registration id is present.
                PushDataPreference.setPushToken(context, stringExtra);
                PushDataPreference.setPushTime(context, System.currentTimeMillis());
                if (SamsungPushUtil.needSamsungCloudPushActivate(context)) {
                    SCloudSyncServiceHelper.getInstance(context.getApplicationContext()).activatePushCloud();
                }
                if (SamsungPushUtil.needGraphSubscriptionActivate(context)) {
                    Logger.i(TAG, "activateGraphSubscription");
                    // Clearing disposes any earlier subscription still running, so at most one
                    // subscriptionGraph call is held at a time. It runs on the io scheduler and
                    // its result is only logged.
                    this.mCompositeDisposable.clear();
                    Disposable disposable = Single.fromCallable(() -> SamsungPushUtil.subscriptionGraph(context)).subscribeOn(Schedulers.io()).subscribe(result -> Logger.i(TAG, "activateGraphSubscription " + result));
                    this.mCompositeDisposable.add(disposable);
                    return;
                }
                return;
            }
            return;
        }
        if (intExtra == 1) {
            Logger.i(TAG, "[SCloudSync] SPP Registration Fail");
        } else if (intExtra == 2) {
            // A successful deregistration resets the token to empty and its time to 0.
            PushDataPreference.setPushToken(context, "");
            PushDataPreference.setPushTime(context, 0L);
            Logger.i(TAG, "[SCloudSync] SPP Deregistration Succeed");
        } else if (intExtra == 3) {
            Logger.e(TAG, "[SCloudSync] SPP Deregistration Fail");
        } else {
            Logger.i(TAG, "[SCloudSync] SPP Registartion/Deregistration : Unknown");
        }
    }

    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        // Returns before reading the intent when SMP push is supported, so every SPP action is
        // ignored in that case.
        if (SamsungPushUtil.isSmpPushSupported()) {
            return;
        }
        try {
            String action = intent.getAction();
            Logger.i(TAG, "[SCloudSync] SCloudPushReceiver() onReceive() action " + action);
            if ("YOUR_SPP_APP_ID".equals(action)) {
                SCloudSyncServiceHelper instance = SCloudSyncServiceHelper.getInstance(context.getApplicationContext());
                Logger.i(TAG, "SCloudPushReceiver requestStartSync()");
                instance.requestStartSync(true, true);
            } else if ("com.samsung.android.app.reminder.action.NETWORK_STATUS_CHANGED".equals(action)) {
                updateNetworkStatus(context, intent);
            } else if ("com.sec.spp.RegistrationChangedAction".equals(action)) {
                String stringExtra = intent.getStringExtra("appId");
                // Registration changes with no appId, or for any other app id, are dropped.
                if (TextUtils.isEmpty(stringExtra) || !stringExtra.equals("YOUR_SPP_APP_ID")) {
                    return;
                }
                updatePushRegId(context, intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
