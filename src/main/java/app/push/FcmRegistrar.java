/*
 * Drives Firebase Cloud Messaging registration for push. register checks Google Play services,
 * fetches a token through getToken and reports the outcome to PushRegistrar through success and
 * failure listeners. getToken retries once after initializing FirebaseApp. switchToFcmIfNeeded
 * enables auto-init and registers only when the stored push type is not fcm. updateToken fetches a
 * fresh token and hands it, along with the stored pid, to FcmTokenUpdateCallback.
 */
package app.push;

import android.content.Context;

import com.samsung.android.sdk.smp.common.util.SmpLog;

import com.google.firebase.messaging.FirebaseMessaging;

import com.google.firebase.FirebaseApp;
import push.smp.PushStorage;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;

public abstract class FcmRegistrar {
    public static final int NONE = 0;

    public static void enable() {
        try {
            FirebaseMessaging.getInstance().setAutoInitEnabled(true);
        } catch (Exception | Error e) {
            // Failures are only logged; callers continue whether or not auto-init was enabled.
            SmpLog.error("d", "Fail to enable fcm. " + e.toString());
        }
    }

    public static Task getToken(Context context) {
        try {
            // The returned task completes when the messaging executor has the token.
            return FirebaseMessaging.getInstance().getToken();
        } catch (Exception | Error e) {
            SmpLog.warn("d", "getToken Error : " + e.toString());

            SmpLog.warn("d", "initialize FirebaseApp and re-try getToken");
            // The retry below is outside any try, so a second failure propagates to the caller;
            // register catches it and reports SMP_0001.
            FirebaseApp.initializeApp(context);

            return FirebaseMessaging.getInstance().getToken();
        }
    }

    public static void register(Context context) {
        SmpLog.debug("d", "type : fcm");
        int googleServiceStatus = com.google.android.gms.common.GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);

        PushRegistrar callback = PushRegistrar.getInstance();
        SmpLog.info("d", "google service status : " + googleServiceStatus);
        // 1 is the SERVICE_MISSING result; any other non-zero status still goes on to request a
        // token.
        if (1 == googleServiceStatus) {
            SmpLog.info("d", "google service is missing on this device");
            callback.onPushRegistrationFail(context, "fcm", "SMP_0002", "Google play service is missing on this device");
            return;
        }

        try {
            // Both listeners run on the main thread; exactly one of them reports success or
            // failure to the PushRegistrar.
            getToken(context).addOnSuccessListener(TaskExecutors.MAIN_THREAD, new FcmTokenSuccessCallback(callback, context)).addOnFailureListener(TaskExecutors.MAIN_THREAD, new FcmTokenFailureCallback(callback, context));
        } catch (Exception | Error e) {
            callback.onPushRegistrationFail(context, "fcm", "SMP_0001", e.getClass().getSimpleName() + ":" + e.getMessage());
        }
    }

    // return whether token update requested
    public static boolean switchToFcmIfNeeded(Context context) {
        String currentType = PushStorage.getInstance(context).getPushType();
        if ("fcm".equals(currentType)) {
            return false;
        }
        SmpLog.info("d", "switch " + currentType + " to FCM");
        // Auto-init is enabled before register so the token request runs with FCM turned on.
        enable();
        register(context);
        // True means a registration was started, not that it succeeded.
        return true;
    }

    public static void updateToken(Context context) {
        String oldToken;
        PushStorage storage = PushStorage.getInstance(context);
        String pushType = storage.getPushType();
        // Tokens are refreshed only while fcm is the stored push type.
        if (!"fcm".equals(pushType)) {
            return;
        }
        // The stored pid is the last known token; FcmTokenUpdateCallback compares it with the
        // fresh one.
        oldToken = storage.getPid();
        try {
            getToken(context).addOnSuccessListener(TaskExecutors.MAIN_THREAD, new FcmTokenUpdateCallback(oldToken, context));
        } catch (Exception | Error e) {
            SmpLog.error("d", "update token error. " + e.toString());
        }
    }

}
