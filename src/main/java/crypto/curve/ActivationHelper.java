package crypto.curve;

import android.content.Context;
import android.content.Intent;

import com.samsung.android.sdk.smp.common.util.SmpLog;

import push.smp.PushStorage;

/**
 * Reports the SMP (marketing push) SDK's state changes to the hosting app. Each report is a
 * broadcast to this app's own package, with the actions and extras the app's SmpEventReceiver
 * reads: "smpInitializeResult" (is_success, error_code, error_message), "pushRegistrationResult"
 * (is_success, push_type, push_token / error_code, error_message) and "pushTokenChanged"
 * (push_type, push_token). The activation state (whether the SDK may run its push and upload
 * work) is kept in the SMP storage under "smp_activated".
 */
public final class ActivationHelper {
    private static final String TAG = "ActivationHelper";
    private static final String ACTION_INIT_RESULT = "com.samsung.android.sdk.smp.smpInitializeResult";
    private static final String ACTION_REGISTRATION_RESULT = "com.samsung.android.sdk.smp.pushRegistrationResult";
    private static final String ACTION_TOKEN_CHANGED = "com.samsung.android.sdk.smp.pushTokenChanged";
    private static final String KEY_ACTIVATED = "smp_activated";

    private ActivationHelper() {
    }

    /** The SMP initialisation finished (success) or was given up (failure). */
    public static void reportResult(Context context, boolean success) {
        Intent intent = new Intent(ACTION_INIT_RESULT);
        intent.putExtra("is_success", success);
        send(context, intent);
    }

    /** The SMP initialisation failed with an SMP error code ("SMP_0401" ...) and its message. */
    public static void reportFailure(Context context, String errorCode, String message) {
        SmpLog.error(TAG, "init failed : " + errorCode + ", " + message);
        Intent intent = new Intent(ACTION_INIT_RESULT);
        intent.putExtra("is_success", false);
        intent.putExtra("error_code", errorCode);
        intent.putExtra("error_message", message);
        send(context, intent);
    }

    /** The first push registration succeeded with this push type and token. */
    public static void reportRegistration(Context context, String pushType, String token) {
        Intent intent = new Intent(ACTION_REGISTRATION_RESULT);
        intent.putExtra("is_success", true);
        intent.putExtra("push_type", pushType);
        intent.putExtra("push_token", token);
        send(context, intent);
    }

    /** A push registration made again (the app was registered before) gave a new token. */
    public static void reportReRegistration(Context context, String pushType, String token) {
        updateToken(context, pushType, token);
    }

    /** The push registration failed. */
    public static void reportRegistrationFail(Context context, String pushType, String errorCode, String message) {
        Intent intent = new Intent(ACTION_REGISTRATION_RESULT);
        intent.putExtra("is_success", false);
        intent.putExtra("push_type", pushType);
        intent.putExtra("error_code", errorCode);
        intent.putExtra("error_message", message);
        send(context, intent);
    }

    /** The push service handed out a new token for this push type. */
    public static void updateToken(Context context, String pushType, String token) {
        Intent intent = new Intent(ACTION_TOKEN_CHANGED);
        intent.putExtra("push_type", pushType);
        intent.putExtra("push_token", token);
        send(context, intent);
    }

    /** Marks the SDK active (spp force-activation mode, or a finished registration). */
    public static void activate(Context context) {
        setActive(context, true);
    }

    /** Marks the SDK active with a new token of this push type, and reports the token. */
    public static void activate(Context context, String pushType, String token) {
        setActive(context, true);
        updateToken(context, pushType, token);
    }

    public static void setActive(Context context, boolean active) {
        if (context == null) {
            return;
        }
        PushStorage storage = PushStorage.getInstance(context);
        synchronized (storage) {
            storage.putBoolean(KEY_ACTIVATED, active);
        }
    }

    /** A marketing notification was shown; the app listens for no display report, so it is logged. */
    public static void notifyDisplayed(Context context, String marketingId, boolean enabled, String title, String content, String[] linkUris) {
        SmpLog.info(TAG, "marketing displayed : " + marketingId + ", enabled : " + enabled
                + ", links : " + (linkUris == null ? 0 : linkUris.length));
    }

    private static void send(Context context, Intent intent) {
        if (context == null) {
            SmpLog.error(TAG, "context is null. " + intent.getAction() + " is not sent");
            return;
        }
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }
}
