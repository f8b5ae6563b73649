/*
 * Helpers for push registration and client uploads: they read feature flags from JSON, run a
 * one-time preference migration, mask values for logs, copy characters and decide when to upload
 * client data. Several methods share PushStorage, locking on that one instance around each read or
 * write of its flags and timestamps. refreshPush does its work through scheduleUpload, which
 * checks timestamps in PushStorage and either requests the first upload, logs the wait or
 * schedules an upload task.
 */
package app.upload;

import android.content.Context;
import android.text.TextUtils;

import androidx.compose.foundation.text.input.TextFieldCharSequence;
import com.samsung.android.sdk.smp.common.util.SmpLog;
import androidx.glance.semantics.SmpClientsUploader;

import com.samsung.android.scs.ai.sdkcommon.feature.FeatureConfig;
import com.samsung.android.sdk.smp.task.STask$CommonAction;

import constants.TimeConstants;

import crypto.curve.ActivationHelper;

import app.storage.MarketingDatabase;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import app.common.singleton.PreferenceProvider;

import push.smp.PushStorage;

import task.CommonTask;
import task.TaskScheduler;

public abstract class SmpUtils {
    public static final int NONE = 0;

    /**
     * A missing "app_version" gives "", a missing "features" object gives an empty map, and a
     * value optInt cannot read as an int becomes 0. For example,
     * {"app_version":"1","features":{"a":2}} yields ("1", {a=2}).
     */
    public static FeatureConfig parseFeatureConfig(String json) throws JSONException {
        JSONObject root = new JSONObject(json);
        String appVersion = root.optString("app_version", "");
        JSONObject features = root.optJSONObject("features");
        HashMap<String, Integer> map = new HashMap<>();
        if (features != null) {
            Iterator<String> keys = features.keys();
            while (keys.hasNext()) {
                String next = keys.next();
                map.put(next, Integer.valueOf(features.optInt(next, 0)));
            }
        }
        return new FeatureConfig(appVersion, map);
    }

    /**
     * The method is synchronized on the class, so concurrent callers cannot run the migration
     * twice. The flag is set only after both steps finish, so an exception in either step leaves
     * it unset and the next call retries.
     */
    public static synchronized void migratePreferences(Context context) {
        PushStorage pushStorage = PushStorage.getInstance(context);
        boolean migrated;
        synchronized (pushStorage) {
            migrated = pushStorage.getBoolean("ppmt_migr");
        }
        if (!migrated) {
            MarketingDatabase marketingDatabase = MarketingDatabase.open(context);
            // When open returns null, the database step is skipped, but the preference migration
            // still runs and the flag is still set.
            if (marketingDatabase != null) {
                marketingDatabase.migratePpmtData(context);
                marketingDatabase.close();
            }
            pushStorage.migrateLegacyPrefs(context);
            synchronized (pushStorage) {
                pushStorage.putBoolean("ppmt_migr", true);
            }
        }
    }

    /**
     * Null or empty gives "null" and a single character gives "invalid". Longer values show only
     * their last two characters and their length, so "abcdef" becomes "...ef (6)".
     */
    public static String maskString(String value) {
        if (TextUtils.isEmpty(value)) {
            return "null";
        }
        int length = value.length();
        if (length < 2) {
            return "invalid";
        }
        return "..." + value.substring(length - 2, length) + " (" + length + ")";
    }

    /**
     * Copies characters start up to end (exclusive) into chars from destIndex on. A
     * TextFieldCharSequence is unwrapped to its text and handled by a recursive call; bounds are
     * checked only by the array and charAt themselves.
     */
    public static final void getChars(CharSequence charSequence, char[] chars, int destIndex, int start, int end) {
        if (charSequence instanceof TextFieldCharSequence) {
            getChars(((TextFieldCharSequence) charSequence).getText(), chars, destIndex, start, end);
            return;
        }
        while (start < end) {
            chars[destIndex] = charSequence.charAt(start);
            start++;
            destIndex++;
        }
    }

    /**
     * Prepares the push service this device uses before its registration: FCM's auto-init is enabled
     * first, as FcmRegistrar.switchToFcmIfNeeded does, so the token request that follows can run. SPP
     * needs no step here.
     */
    public static void registerPush(Context context) {
        String pushType = app.push.PushRegistrar.getPushType(context);
        SmpLog.info("a", "register push : " + pushType);
        // Only the "fcm" type triggers an action; any other type is only logged.
        if ("fcm".equals(pushType)) {
            app.push.FcmRegistrar.enable();
        }
    }

    /**
     * Sends the current push registration (the stored push id) to the server again through the
     * clients upload, when the push type did not change.
     */
    public static void refreshPush(Context context) {
        SmpLog.info("a", "refresh push");
        scheduleUpload(context);
    }

    /**
     * When hasUploadedBefore is false, requestUpload runs and the method returns before setActive is reached.
     */
    public static void scheduleUpload(Context context) {
        PreferenceProvider preferences = PushStorage.getInstance(context);
        if (!SmpClientsUploader.hasUploadedBefore(context)) {
            SmpClientsUploader.requestUpload(context, true);
            return;
        }
        // A new upload is scheduled only when now is at or past nextUploadTime and also past the
        // end of the cooling period after the last alarm. A missing alarm time reads as 0.
        long nextUploadTime = SmpClientsUploader.getNextUploadTime(context);
        long lastAlarmTime;
        synchronized (preferences) {
            lastAlarmTime = preferences.getLong(0L, "last_set_upload_alarm_for_init_time");
        }
        long now = System.currentTimeMillis();
        long checkTime = System.currentTimeMillis();
        if (checkTime < nextUploadTime || checkTime < TimeConstants.COOLING_PERIOD + lastAlarmTime) {
            long lastTryTime;
            synchronized (preferences) {
                lastTryTime = preferences.getLong(0L, "last_upload_try_time");
            }
            // A last try time in the future means the device clock went back. Both timestamps are
            // reset to now so the cooling period restarts from the current time, and nothing is
            // scheduled.
            if (now < lastTryTime) {
                SmpLog.warn("a", "device time is changed. update last upload time");
                synchronized (preferences) {
                    preferences.putLong("last_upload_try_time", now);
                }
                synchronized (preferences) {
                    preferences.putLong("last_set_upload_alarm_for_init_time", now);
                }
            } else {
                long untilUploadPeriod = nextUploadTime - now;
                long untilCoolingTime = (lastAlarmTime + TimeConstants.COOLING_PERIOD) - now;
                // For example, if the upload period ends in 5 minutes and cooling ends in 20, the
                // logged wait is 20 minutes, the later of the two.
                long maxWait = Math.max(untilUploadPeriod, untilCoolingTime);
                SmpLog.debug("a", "until upload period : " + untilUploadPeriod + ", until cooling time : " + untilCoolingTime);
                SmpLog.debug("a", "next upload will be available after " + (maxWait / TimeConstants.MILLIS_PER_MINUTE) + " minutes");
            }
        } else {
            PreferenceProvider alarmPreferences = PushStorage.getInstance(context);
            // The alarm time is stored before the task is scheduled, so calls within the cooling
            // period that follows take the waiting branch instead of scheduling again.
            long alarmSetTime = System.currentTimeMillis();
            synchronized (alarmPreferences) {
                alarmPreferences.putLong("last_set_upload_alarm_for_init_time", alarmSetTime);
            }
            TaskScheduler.schedule(context, new CommonTask(STask$CommonAction.UPLOAD_CLIENTS, null), System.currentTimeMillis() + TimeConstants.ALARM_DELAY, 1);
        }
        ActivationHelper.setActive(context, false);
    }
}
