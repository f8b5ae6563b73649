/*
 * Sends a broadcast to the SPP push package to register or unregister this app. The two methods
 * differ only in reqType, which is 1 to register and 2 to unregister. Both send the same app id
 * and put the package name in userdata, and neither waits for a result.
 */
package com.samsung.android.app.reminder.data.sync.push;

import android.content.Context;
import android.content.Intent;

import logging.Logger;

public class RegisterSpp {
    private static final String TAG = "Sync-RegisterSpp";

    public static void registerPush(Context context) {
        Logger.i(TAG, "registerPush() - SPP");
        Intent intent = new Intent("com.sec.spp.action.SPP_REQUEST");
        intent.putExtra("reqType", 1);
        intent.putExtra("appId", "YOUR_SPP_APP_ID");
        intent.putExtra("userdata", context.getPackageName());
        // FLAG_INCLUDE_STOPPED_PACKAGES
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        // setPackage delivers the broadcast only to that package, and the stopped-packages flag
        // lets it reach that package even while the package is stopped.
        intent.setPackage("com.sec.spp.push");
        context.sendBroadcast(intent);
    }

    public static void unregisterPush(Context context) {
        Logger.i(TAG, "unregisterPush() - SPP");
        Intent intent = new Intent("com.sec.spp.action.SPP_REQUEST");
        intent.putExtra("reqType", 2);
        intent.putExtra("appId", "YOUR_SPP_APP_ID");
        intent.putExtra("userdata", context.getPackageName());
        // FLAG_INCLUDE_STOPPED_PACKAGES
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        intent.setPackage("com.sec.spp.push");
        context.sendBroadcast(intent);
    }
}
