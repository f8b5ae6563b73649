/*
 * Supplies the shared log-tag prefix and a helper that writes error-level lines under it. The
 * static initializer sets the prefix once, before any call to logMessage. If the reflective call
 * to semIsProductDev on Debug throws, for example because the method is absent, the initializer
 * logs the exception under the prefixed SemWrapper tag instead of failing class loading.
 */
package app.logging;

import android.os.Debug;
import android.text.TextUtils;
import android.util.Log;



import java.util.Locale;

import sysinfo.SystemInfo;
import strings.StringUtils;

public abstract class ContinuityLog {
    public static final String logPrefix;

    static {
        Locale locale = Locale.US;
        logPrefix = "[ContinuitySDK_1.2.13027]_";
        int deviceCode = SystemInfo.code;
        try {
            ((Boolean) Debug.class.getMethod("semIsProductDev").invoke(null)).booleanValue();
        } catch (Exception e) {
            String error = new StringBuilder("Exception : ").append(e.getMessage()).toString();
            // logPrefix is already assigned above, so this tag is the prefix followed by
            // SemWrapper.
            Log.e(StringUtils.concat(new StringBuilder(), logPrefix, "SemWrapper"), "isProductDev - " + error);
        }
        String hexCode = SystemInfo.getHexCode();
        if (!TextUtils.isEmpty(hexCode)) {
            hexCode.equalsIgnoreCase("0xFFFFFFFF");
        }
    }

    /**
     * Builds the tag as logPrefix plus tag and passes message and message2Log joined by " - " to
     * Log.e.
     */
    public static void logMessage(String tag, String message, String message2Log) {
        Log.e(StringUtils.concat(new StringBuilder(), logPrefix, tag), message + " - " + message2Log);
    }
}
