package kmx.deviceinfo;

import android.util.Log;

/**
 * Reports a KMX failure: logs its code, the code's name from KmxErrorCodes and the step message
 * ("6-2|Fail to decrypt data ..."). It only reports; callers go on with the failed (null) value.
 */
public final class KmxErrorReporter {
    private static final String TAG = "KMX|ErrorReporter";

    private KmxErrorReporter() {
    }

    public static void report(int code, String message) {
        Log.e(TAG, "[" + code + " " + KmxErrorCodes.ERROR_MESSAGES.get(code) + "] " + message);
    }
}
