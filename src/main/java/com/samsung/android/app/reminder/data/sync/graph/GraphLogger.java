/*
 * Writes Graph sync logs to Android's Log with each tag prefixed by [MSGraph]; the sec variants
 * send the same prefixed tag to Logger2 instead. The three-argument e logs a failure and
 * classifies it. MSAL exceptions have their error code and stack trace logged and are then judged
 * by AuthHelper.needReLogin. A VolleyError that is the direct cause adds the HTTP status and
 * response body, and anything else is logged as plain text.
 */
package com.samsung.android.app.reminder.data.sync.graph;

import android.util.Log;


import com.android.volley.VolleyError;
import com.microsoft.identity.client.exception.MsalException;

import app.log2.Logger2;

import java.nio.charset.StandardCharsets;

import strings.StringUtils;

public class GraphLogger {
    private static final String ERROR_CODE = "invalid_grant";
    private static final String ERROR_CODE_AADSTS70000 = "AADSTS70000";
    private static final String PREFIX = "[MSGraph] ";

    private static boolean shouldHandleException(String tag, String message, MsalException exception) {
        // The error code and full stack trace go on separate lines after the message; whether to
        // sign in again is then decided by AuthHelper alone, not by anything logged here.
        e(tag, new StringBuilder().append(message).append(System.lineSeparator()).append("[ErrorCode]: ").append(exception.getErrorCode()).append(System.lineSeparator()).append(Log.getStackTraceString(exception)).toString());
        return AuthHelper.needReLogin(exception);
    }

    public static void d(String tag, String message) {
        Log.d(PREFIX + tag, message);
    }

    public static void e(String tag, String message) {
        Log.e(PREFIX + tag, message);
    }

    public static void i(String tag, String message) {
        Log.i(PREFIX + tag, message);
    }

    // Returns true only for MSAL errors that require signing in again.
    public static boolean e(String tag, String message, Throwable error) {
        if (error instanceof MsalException) {
            return shouldHandleException(tag, message, (MsalException) error);
        } else if (error.getCause() instanceof VolleyError) {
            VolleyError volleyError = (VolleyError) error.getCause();
            if (volleyError == null) {
                Log.e(StringUtils.concat(PREFIX, tag), message + ": " + error + System.lineSeparator() + "[VolleyError] is null");
                return false;
            } else if (volleyError.networkResponse == null) {
                Log.e(StringUtils.concat(PREFIX, tag), message + ": " + error + System.lineSeparator() + "[VolleyError]: " + volleyError);
                return false;
            } else {
                // The response bytes are decoded as UTF-8, whatever charset the server declared.
                Log.e(StringUtils.concat(PREFIX, tag), message + ": " + error + System.lineSeparator() + "[VolleyError]: " + volleyError.networkResponse.statusCode + System.lineSeparator() + new String(volleyError.networkResponse.data, StandardCharsets.UTF_8));
                return false;
            }
        } else {
            Log.e(StringUtils.concat(PREFIX, tag), message + ": " + error);
            return false;
        }
    }

    public static void w(String tag, String message) {
        Log.w(PREFIX + tag, message);
    }

    public static void secE(String tag, String message) {
        Logger2.logError(StringUtils.concat(PREFIX, tag), message);
    }

    public static void secI(String tag, String message) {
        Logger2.logInfo(StringUtils.concat(PREFIX, tag), message);
    }

    public static void secW(String tag, String message) {
        Logger2.logWarn(StringUtils.concat(PREFIX, tag), message);
    }
}
