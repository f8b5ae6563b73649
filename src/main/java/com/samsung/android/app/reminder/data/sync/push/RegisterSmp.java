/*
 * Starts push registration through SmpAppLifecycle when no push type or token is stored.
 * registerPush reads both values from PushDataPreference and calls initializeSmp if either is
 * empty. Nothing in this class writes those values back.
 */
package com.samsung.android.app.reminder.data.sync.push;

import app.log2.Logger2;

import android.content.Context;
import android.text.TextUtils;

import com.samsung.android.sdk.smp.SmpConstants$PushModeForHkAndMo;
import com.samsung.android.sdk.smp.SmpInitOptions$Option;

import java.util.HashMap;

import app.push2.SmpAppLifecycle;
import app.push2.SmpInitOptionsText;

public class RegisterSmp {
    private static final String TAG = "Sync-RegisterSmp";

    private static void initializeSmp(Context context) {
        Logger2.logInfo(TAG, "initializeSmp() start");

        SmpInitOptionsText options = new SmpInitOptionsText();
        (options.options = new HashMap<>()).put(SmpInitOptions$Option.SPP_APPID, "YOUR_SPP_APP_ID");
        try {
            SmpAppLifecycle.init(context, SmpConstants$PushModeForHkAndMo.FCM_PRIMARY_MODE, options);
        } catch (Exception e) {
            Logger2.logError(TAG, "initializeSmp : Exception = " + e.toString());
        }

        Logger2.logInfo(TAG, "initializeSmp() finish");
    }

    public static void registerPush(Context context) {
        String pushType = PushDataPreference.getPushType(context);
        String pushToken = PushDataPreference.getPushToken(context);
        if (TextUtils.isEmpty(pushType) || TextUtils.isEmpty(pushToken)) {
            initializeSmp(context);
        }
    }

    public static void unregisterPush() {
    }
}
