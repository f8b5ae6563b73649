/*
 * Reads and writes push settings in two private SharedPreferences files. The graph file maps each
 * account id to a subscription JSON string, and clearGraphSubscriptionPref prunes it to a given
 * set of accounts. The push file holds one value per fixed key: type, token, time, the dlolaires
 * flag, init and activate errors, and activate expire time. Each method opens its file by name on
 * every call and keeps no state of its own. Every write uses apply(), which updates the in-memory
 * copy at once and writes to disk in the background, so a get in the same process right after a
 * set already sees the new value.
 */
package com.samsung.android.app.reminder.data.sync.push;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PushDataPreference {
    /**
     * This is used as a file name, not as a key; the keys in this file are account ids.
     */
    public static final String GRAPH_PUSH_PREFERENCE = "graphSubscriptionId";
    /**
     * This is also a file name, and the key constants below are entries within it.
     */
    public static final String PUSH_PREFERENCE = "samsungPushRegID";
    public static final String SHARED_PREFERENCES_PUSH_ACTIVATE_ERROR = "activate_last_error";
    public static final String SHARED_PREFERENCES_PUSH_ACTIVATE_EXPIRE_TIME = "activate_expire_time";
    public static final String SHARED_PREFERENCES_PUSH_INIT_ERROR = "init_last_error";
    public static final String SHARED_PREFERENCES_PUSH_TYPE = "push_type";
    private static final String SHARED_PREFERENCES_PUSH_TIME = "time";
    private static final String SHARED_PREFERENCES_PUSH_TOKEN = "reg_id";
    private static final String SHARED_PREFERENCES_PUSH_DLOLAIRES_CHANGED = "dlolaires_changed";

    /**
     * Each call makes its own edit, so removing n keys runs n separate apply() calls.
     */
    private static void removePreference(SharedPreferences pref, String key) {
        pref.edit().remove(key).apply();
    }

    /**
     * Keeps only entries whose key is in validKeys. Example: stored keys a and b with validKeys
     * [a] leave only a, and an empty validKeys removes every entry. Keys are gathered in a first
     * pass and removed afterwards. A null validKeys throws NullPointerException as soon as a
     * stored key is checked.
     */
    public static void clearGraphSubscriptionPref(Context context, List<String> validKeys) {
        SharedPreferences pref = context.getSharedPreferences(GRAPH_PUSH_PREFERENCE, Context.MODE_PRIVATE);
        Map<String, ?> keys = pref.getAll();
        List<String> invalids = new ArrayList<>();
        keys.forEach((key, value) -> {
            if (!validKeys.contains(key)) {
                invalids.add(key);
            }
        });

        if (invalids.size() > 0) {
            invalids.forEach(key -> removePreference(pref, key));
        }
    }

    /**
     * Overwrites any JSON already stored for the same account id.
     */
    public static void setGraphSubscription(Context context, String accountId, String json) {
        SharedPreferences pref = context.getSharedPreferences(GRAPH_PUSH_PREFERENCE, Context.MODE_PRIVATE);
        pref.edit().putString(accountId, json).apply();
    }

    public static String getGraphSubscriptionJson(Context context, String accountId) {
        SharedPreferences pref = context.getSharedPreferences(GRAPH_PUSH_PREFERENCE, Context.MODE_PRIVATE);
        // Returns null, not an empty string, when the account has no entry.
        return pref.getString(accountId, null);
    }

    /**
     * Empties only the graph subscription file and leaves the push file untouched.
     */
    public static void clearGraphSubscriptionForTest(Context context) {
        SharedPreferences pref = context.getSharedPreferences(GRAPH_PUSH_PREFERENCE, Context.MODE_PRIVATE);
        pref.edit().clear().apply();
    }

    public static void setPushType(Context context, String type) {
        SharedPreferences sharedPref = context.getSharedPreferences(PUSH_PREFERENCE, Context.MODE_PRIVATE);
        sharedPref.edit().putString(SHARED_PREFERENCES_PUSH_TYPE, type).apply();
    }

    public static String getPushType(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences(PUSH_PREFERENCE, Context.MODE_PRIVATE);
        // The string getters for the push file return an empty string when the key is absent, so a
        // stored empty value cannot be told apart from a missing one.
        return sharedPref.getString(SHARED_PREFERENCES_PUSH_TYPE, "");
    }

    public static void setPushToken(Context context, String token) {
        SharedPreferences sharedPref = context.getSharedPreferences(PUSH_PREFERENCE, Context.MODE_PRIVATE);
        sharedPref.edit().putString(SHARED_PREFERENCES_PUSH_TOKEN, token).apply();
    }

    public static String getPushToken(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences(PUSH_PREFERENCE, Context.MODE_PRIVATE);
        return sharedPref.getString(SHARED_PREFERENCES_PUSH_TOKEN, "");
    }

    public static void setPushTime(Context context, long timestamp) {
        SharedPreferences sharedPref = context.getSharedPreferences(PUSH_PREFERENCE, Context.MODE_PRIVATE);
        sharedPref.edit().putLong(SHARED_PREFERENCES_PUSH_TIME, timestamp).apply();
    }

    public static Long getPushTime(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences(PUSH_PREFERENCE, Context.MODE_PRIVATE);
        // The stored long is boxed to Long, and an absent time reads as 0.
        return sharedPref.getLong(SHARED_PREFERENCES_PUSH_TIME, 0);
    }

    /** "1" once a change of the boot property ro.boot.dlolaires_changed has been handled. */
    public static void setPushDlolairesChanged(Context context, String changed) {
        SharedPreferences sharedPref = context.getSharedPreferences(PUSH_PREFERENCE, Context.MODE_PRIVATE);
        sharedPref.edit().putString(SHARED_PREFERENCES_PUSH_DLOLAIRES_CHANGED, changed).apply();
    }

    public static String getPushDlolairesChanged(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences(PUSH_PREFERENCE, Context.MODE_PRIVATE);
        return sharedPref.getString(SHARED_PREFERENCES_PUSH_DLOLAIRES_CHANGED, "");
    }

    public static void setPushInitError(Context context, String error) {
        SharedPreferences sharedPref = context.getSharedPreferences(PUSH_PREFERENCE, Context.MODE_PRIVATE);
        sharedPref.edit().putString(SHARED_PREFERENCES_PUSH_INIT_ERROR, error).apply();
    }

    public static String getPushInitError(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences(PUSH_PREFERENCE, Context.MODE_PRIVATE);
        return sharedPref.getString(SHARED_PREFERENCES_PUSH_INIT_ERROR, "");
    }

    public static void setPushActivateError(Context context, String error) {
        SharedPreferences sharedPref = context.getSharedPreferences(PUSH_PREFERENCE, Context.MODE_PRIVATE);
        sharedPref.edit().putString(SHARED_PREFERENCES_PUSH_ACTIVATE_ERROR, error).apply();
    }

    public static String getPushActivateError(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences(PUSH_PREFERENCE, Context.MODE_PRIVATE);
        return sharedPref.getString(SHARED_PREFERENCES_PUSH_ACTIVATE_ERROR, "");
    }

    public static void setPushActivateExpireTime(Context context, long expire_time) {
        SharedPreferences sharedPref = context.getSharedPreferences(PUSH_PREFERENCE, Context.MODE_PRIVATE);
        sharedPref.edit().putLong(SHARED_PREFERENCES_PUSH_ACTIVATE_EXPIRE_TIME, expire_time).apply();
    }

    public static Long getPushActivateExpireTime(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences(PUSH_PREFERENCE, Context.MODE_PRIVATE);
        // As with getPushTime, an absent expire time reads as 0.
        return sharedPref.getLong(SHARED_PREFERENCES_PUSH_ACTIVATE_EXPIRE_TIME, 0);
    }

    /**
     * One step of clearGraphSubscriptionPref: a key that validKeys does not hold is collected into
     * invalids; the value is not looked at.
     */
    public static void collectKeyIfNotIn(List<String> validKeys, ArrayList<String> invalids, String key, Object value) {
        if (!validKeys.contains(key)) {
            invalids.add(key);
        }
    }
}
