/*
 * Clears this app's data when a demo-reset broadcast arrives on a device in retail mode. onReceive
 * checks, in order, that context and intent are present, that the secure setting reads 1, and that
 * the action is non-empty. Only the demo-reset action then leads to clearAppData, which runs the
 * package manager's clear command for this package.
 */
package com.samsung.android.app.reminder.retail;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import logging.Logger;

public class RetailModeReceiver extends BroadcastReceiver {
    private static final String TAG = "RetailModeReceiver";

    /**
     * 리테일 모드 확인용 메소드
     */
    public static boolean isRetailMode(Context context) {
        // The setting defaults to 0 when absent, so only an explicit 1 counts as retail mode; any
        // other value, such as 2, returns false.
        return 1 == Settings.Secure.getInt(context.getContentResolver(), "shopdemo", 0);
    }

    /**
     * 데이터 정리
     *
     * @param context "pm clear" 명령 수행에 필요한 Context
     */
    public final void clearAppData(Context context) {
        try {
            String packageName = context.getPackageName();
            // Runtime.exec starts the shell command and the returned process is not waited on. A
            // failure to start it is caught below and only logged.
            Runtime.getRuntime().exec("pm clear " + packageName);
        } catch (Exception e) {
            Logger.error(TAG, "onReceive() : fail to clearAppData : " + e.toString());
        }
    }

    /**
     * {@inheritDoc}
     *
     * @param context 기기 조작을 위해 필요한 Context
     * @param intent  BroadcastReceiver가 수신한 인텐트
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || context == null) {
            Logger.debug(TAG, "onReceive | intent or context is null");
            return;
        }

        if (!isRetailMode(context)) {
            Logger.debug(TAG, "onReceive | not retail mode");
            return;
        }

        String action = intent.getAction();
        if (action == null || action.isEmpty()) {
            Logger.debug(TAG, "onReceive | action is null or empty");
            return;
        }

        Logger.debug(TAG, "onReceiver | action : " + action);
        if ("com.samsung.android.wear.retailmode.DEMO_RESET_STARTED".equals(action)) {
            clearAppData(context);
        }
    }
}
