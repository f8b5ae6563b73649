/*
 * Implements a typed key-value store that picks its backend per call from the marketing-consent
 * flag in PushSettings. Without consent, values go to the local SmpPreferences shared preferences,
 * or to the in-process MemoryStore map for the string set. With consent, they go through a
 * ContentResolver to URIs built from subclass-supplied prefixes plus the key. Each public method
 * runs the same steps: reject an empty key, check consent, refuse the provider path if the app is
 * disabled, then query, update or delete. Reads fall back to a default on any failure, and the
 * subclass supplies the local boolean and integer paths.
 */
package app.common.singleton;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.samsung.android.sdk.smp.common.util.SmpLog;

import device.util.DeviceUtils;
import push.smp.PushSettings;
import push.smp.PushStorage;
import push.smp.SmpPreferences;
import realtime.ClearedDataStore;
import realtime.MemoryStore;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Subclasses provide one URI prefix per value type and the local fallbacks for booleans and
 * integers; the shared methods are final.
 */
public abstract class PreferenceProvider {
    public final Context appContext;
    public final String baseUri;

    public PreferenceProvider(Context context) {
        // Keeps the application context rather than the argument, so a short-lived component
        // passed in is not held by this object.
        this.appContext = context.getApplicationContext();
        this.baseUri = ("content://" + this.appContext.getPackageName() + ".smp.provider" + "/");
    }

    /**
     * The key is appended directly to each returned prefix with no separator, so any separator
     * must be part of the prefix.
     */
    public abstract String booleanUriPrefix();

    public abstract String integerUriPrefix();

    public abstract String longUriPrefix();

    public abstract String stringSetUriPrefix();

    public abstract String stringUriPrefix();

    /**
     * Returns the stored string, or defaultValue when the key is empty, the app is disabled, no
     * row comes back or the query throws.
     */
    public final String getString(String key, String defaultValue) {
        Context context = this.appContext;
        if (TextUtils.isEmpty(key)) {
            SmpLog.error("b", "getString error. key null");
            return defaultValue;
        }

        // The consent flag is read again on every call, so a value written while consent had one
        // state is stored in a different place than one written under the other state and is not
        // visible after the flag changes.
        if (!PushSettings.getInstance().isMarketingAgreed()) {
            SmpPreferences prefs = SmpPreferences.getInstance(context);
            // Locks on the SmpPreferences singleton, so this access is serialized with every other
            // method here that locks the same instance.
            synchronized (prefs) {
                if (key != null) {
                    return prefs.prefs.getString(key, defaultValue);
                }
            }
            return defaultValue;
        }
        // The disabled check only guards the provider path; the local branch above returns before
        // reaching it.
        if (DeviceUtils.isAppDisabled(context)) {
            SmpLog.warn("b", context.getPackageName() + " is disabled. finish...");
            return defaultValue;
        }

        Uri uri = Uri.parse(stringUriPrefix() + key);
        Cursor cursor = null;
        try {
            // No projection or selection is passed; the key travels only in the URI path.
            cursor = context.getContentResolver().query(uri, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                // Only the first row is read; any further rows are ignored.
                return cursor.getString(cursor.getColumnIndex("value"));
            }
        } catch (Exception ex) {
            SmpLog.warn("b", "error:" + ex.toString());
        } finally {
            // Runs on every exit, including the return inside the try, because finally executes
            // after the return value has been computed.
            if (cursor != null) cursor.close();
        }
        return defaultValue;
    }

    /**
     * Always uses one fixed key. Without consent the set lives only in process memory, in
     * MemoryStore, and is not written to preferences.
     */
    public final Set<String> getStringSet() {
        Context context = this.appContext;
        String key = "running_realtime_mid_in_fcmservice";
        if (TextUtils.isEmpty(key)) {
            SmpLog.error("b", "getStringSet error. key null");
            return new HashSet<>();
        }

        if (!PushSettings.getInstance().isMarketingAgreed()) {
            MemoryStore store = MemoryStore.getInstance();
            synchronized (store) {
                if (!TextUtils.isEmpty(key)) {
                    if (((HashMap) store.values).containsKey(key)) {
                        // Returns the set object held in the map, so changes the caller makes to
                        // it change the stored set too.
                        return (Set<String>) ((HashMap) store.values).get(key);
                    }
                    return new HashSet<>();
                }
                SmpLog.error("a", "getStringSet Error. key null");
                return new HashSet<>();
            }
        }
        if (DeviceUtils.isAppDisabled(context)) {
            SmpLog.warn("b", context.getPackageName() + " is disabled. finish...");
            return new HashSet<>();
        }

        Set<String> set = null;
        Uri uri = Uri.parse(stringSetUriPrefix() + key);
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, null, null, null, null);
            if (cursor != null) {
                Set<String> hashSet = new HashSet<>();
                // Starting from the position before the first row, this visits every row;
                // duplicate values collapse in the HashSet and zero rows give an empty set.
                while (cursor.moveToNext()) {
                    hashSet.add(cursor.getString(cursor.getColumnIndex("value")));
                }
                return hashSet;
            } else {
                // Unlike the scalar getters, a null cursor is logged as an error here before the
                // empty set is returned.
                SmpLog.error("b", "getStringSet error. cursor null");
                set = new HashSet<>();
                return set;
            }
        } catch (Exception e) {
            SmpLog.warn("b", "error:" + e.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return new HashSet<>();
    }

    /**
     * Takes the default first and the key second, the reverse of getString. Without consent the
     * read is delegated to the subclass's getIntegerFallback.
     */
    public final int getInteger(int defaultValue, String key) {
        Context context = this.appContext;
        if (TextUtils.isEmpty(key)) {
            SmpLog.error("b", "getInteger error. key null");
            return defaultValue;
        }

        if (!PushSettings.getInstance().isMarketingAgreed()) {
            return getIntegerFallback(defaultValue, key, context);
        }
        if (DeviceUtils.isAppDisabled(context)) {
            SmpLog.warn("b", context.getPackageName() + " is disabled. finish...");
            return defaultValue;
        }

        Uri uri = Uri.parse(integerUriPrefix() + key);
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                // getInt reads the column as an int, however the provider stored it.
                return cursor.getInt(cursor.getColumnIndex("value"));
            }
        } catch (Exception ex) {
            SmpLog.warn("b", "error:" + ex.toString());
        } finally {
            if (cursor != null) cursor.close();
        }
        return defaultValue;
    }

    /**
     * Returns a boxed Long; each shown path autoboxes a long, so the result is not null.
     */
    public final Long getLong(long defaultValue, String key) {
        Context context = this.appContext;
        if (TextUtils.isEmpty(key)) {
            SmpLog.error("b", "getLong error. key null");
            return defaultValue;
        }

        if (!PushSettings.getInstance().isMarketingAgreed()) {
            SmpPreferences prefs = SmpPreferences.getInstance(context);
            synchronized (prefs) {
                return prefs.prefs.getLong(key, defaultValue);
            }
        }
        if (DeviceUtils.isAppDisabled(context)) {
            SmpLog.warn("b", context.getPackageName() + " is disabled. finish...");
            return defaultValue;
        }

        Uri uri = Uri.parse("" + longUriPrefix() + key);
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getLong(cursor.getColumnIndex("value"));
            }
        } catch (Exception ex) {
            SmpLog.warn("b", "error:" + ex.toString());
        } finally {
            if (cursor != null) cursor.close();
        }
        return defaultValue;
    }

    /**
     * Takes no default: every failure path, including an empty key or a disabled app, yields
     * false.
     */
    public final boolean getBoolean(String key) {
        Context context = this.appContext;
        if (TextUtils.isEmpty(key)) {
            SmpLog.error("b", "getBoolean error. key null");
            return false;
        }

        if (!PushSettings.getInstance().isMarketingAgreed()) {
            return getBooleanFallback(context, key);
        } else if (DeviceUtils.isAppDisabled(context)) {
            SmpLog.warn("b", context.getPackageName() + " is disabled. finish...");
            return false;
        } else {
            // The read URI adds a /false segment after the key, e.g. prefix + "foo/false", while
            // putBoolean writes to prefix + "foo" without it.
            Uri uri = Uri.parse(booleanUriPrefix() + key + "/false");
            Cursor cursor = null;
            try {
                cursor = context.getContentResolver().query(uri, null, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    // Compares the column text to "true" exactly, so "TRUE", "1" or a null value
                    // all give false.
                    return "true".equals(cursor.getString(cursor.getColumnIndex("value")));
                }
            } catch (Exception ex) {
                SmpLog.warn("b", "error:" + ex.toString());
            } finally {
                if (cursor != null) cursor.close();
            }
            return false;
        }
    }

    /**
     * A null value is stored as an empty string, so a later getString returns "" rather than its
     * default.
     */
    public final void putString(String key, String value) {
        Context context = this.appContext;
        if (TextUtils.isEmpty(key)) {
            SmpLog.error("b", "putString error. key null");
            return;
        } else if (value == null) value = "";

        if (!PushSettings.getInstance().isMarketingAgreed()) {
            SmpPreferences prefs = SmpPreferences.getInstance(context);
            synchronized (prefs) {
                if (key != null) {
                    // apply() updates the in-memory preferences at once and writes to disk in the
                    // background.
                    prefs.prefs.edit().putString(key, value).apply();
                }
            }
            return;
        }
        if (DeviceUtils.isAppDisabled(context)) {
            SmpLog.warn("b", context.getPackageName() + " is disabled. finish...");
            return;
        }

        Uri uri = Uri.parse(stringUriPrefix() + key);
        ContentValues contentValues = new ContentValues();
        contentValues.put("key", key);
        contentValues.put("value", value);
        // No try block surrounds the update, so unlike the reads, any exception from the resolver
        // reaches the caller.
        context.getContentResolver().update(uri, contentValues, null, null);
    }

    /**
     * Adds one value to the set under the fixed key; a null value is added as "".
     */
    public final void putStringSet(String value) {
        Context context = this.appContext;
        String key = "running_realtime_mid_in_fcmservice";
        if (TextUtils.isEmpty(key)) {
            SmpLog.error("b", "putStringSet error. key null");
            return;
        } else if (value == null) value = "";

        if (!PushSettings.getInstance().isMarketingAgreed()) {
            MemoryStore store = MemoryStore.getInstance();
            synchronized (store) {
                if (!TextUtils.isEmpty(key)) {
                    // Fetches the existing set or creates one; the put below only matters for a
                    // new set, since an existing set is changed in place.
                    Set set = (Set) ((HashMap) store.values).get(key);
                    if (set == null) {
                        set = new HashSet<>();
                    }
                    set.add(value);
                    ((HashMap) store.values).put(key, set);
                    return;
                }
                SmpLog.error("a", "putStringSet Error. key null");
            }
            return;
        }
        if (DeviceUtils.isAppDisabled(context)) {
            SmpLog.warn("b", context.getPackageName() + " is disabled. finish...");
            return;
        }

        Uri uri = Uri.parse(stringSetUriPrefix() + key);
        ContentValues contentValues = new ContentValues();
        contentValues.put("key", key);
        contentValues.put("value", value);
        context.getContentResolver().update(uri, contentValues, null, null);
    }

    /**
     * Without consent this writes straight to SmpPreferences, while getInteger reads through
     * getIntegerFallback, so both only meet if the subclass reads the same preferences key.
     */
    public final void putInteger(int value, String key) {
        Context context = this.appContext;
        if (TextUtils.isEmpty(key)) {
            SmpLog.error("b", "putInteger error. key null");
            return;
        }

        if (!PushSettings.getInstance().isMarketingAgreed()) {
            SmpPreferences prefs = SmpPreferences.getInstance(context);
            synchronized (prefs) {
                prefs.prefs.edit().putInt(key, value).apply();
            }
            return;
        }
        if (DeviceUtils.isAppDisabled(context)) {
            SmpLog.warn("b", context.getPackageName() + " is disabled. finish...");
            return;
        }

        Uri uri = Uri.parse(integerUriPrefix() + key);
        ContentValues contentValues = new ContentValues();
        contentValues.put("key", key);
        contentValues.put("value", value);
        context.getContentResolver().update(uri, contentValues, null, null);
    }

    /**
     * Same steps as putInteger, but the local branch and its reader getLong both use
     * SmpPreferences directly.
     */
    public final void putLong(String key, long value) {
        Context context = this.appContext;
        if (TextUtils.isEmpty(key)) {
            SmpLog.error("b", "putLong error. key null");
            return;
        }

        if (!PushSettings.getInstance().isMarketingAgreed()) {
            SmpPreferences prefs = SmpPreferences.getInstance(context);
            synchronized (prefs) {
                prefs.prefs.edit().putLong(key, value).apply();
            }
            return;
        }
        if (DeviceUtils.isAppDisabled(context)) {
            SmpLog.warn("b", context.getPackageName() + " is disabled. finish...");
            return;
        }

        Uri uri = Uri.parse(longUriPrefix() + key);
        ContentValues contentValues = new ContentValues();
        contentValues.put("key", key);
        contentValues.put("value", value);
        context.getContentResolver().update(uri, contentValues, null, null);
    }

    /**
     * Without consent the write goes to the subclass's putBooleanFallback, matching getBoolean's
     * use of getBooleanFallback.
     */
    public final void putBoolean(String key, boolean value) {
        Context context = this.appContext;
        if (TextUtils.isEmpty(key)) {
            SmpLog.error("b", "putBoolean error. key null");
            return;
        }

        if (!PushSettings.getInstance().isMarketingAgreed()) {
            putBooleanFallback(context, key, value);
            return;
        } else if (DeviceUtils.isAppDisabled(context)) {
            SmpLog.warn("b", context.getPackageName() + " is disabled. finish...");
            return;
        } else {
            Uri uri = Uri.parse(booleanUriPrefix() + key);
            ContentValues contentValues = new ContentValues();
            contentValues.put("key", key);
            // The value is put as a Boolean, while getBoolean reads the column back as text and
            // compares it with "true".
            contentValues.put("value", value);
            context.getContentResolver().update(uri, contentValues, null, null);
        }
    }

    /**
     * Without consent the key is removed from SmpPreferences only; keys handled by the boolean and
     * integer fallbacks or by MemoryStore are not touched here.
     */
    public final void remove(String key) {
        Context context = this.appContext;
        if (TextUtils.isEmpty(key)) {
            SmpLog.error("b", "remove error. key null");
            return;
        }

        if (!PushSettings.getInstance().isMarketingAgreed()) {
            SmpPreferences prefs = SmpPreferences.getInstance(context);
            synchronized (prefs) {
                prefs.prefs.edit().remove(key).apply();
            }
            return;
        }
        if (DeviceUtils.isAppDisabled(context)) {
            SmpLog.warn("b", context.getPackageName() + " is disabled. finish...");
            return;
        }

        // For key "foo" the delete URI becomes baseUri + "pref_delete/foo", one path segment per
        // removed key.
        String pre = ((PushStorage) this).baseUri + "pref_delete/";
        Uri uri = Uri.parse(pre + key);
        context.getContentResolver().delete(uri, null, null);
    }

    /**
     * Removes one member from the fixed-key set instead of the whole key; removing a value that is
     * absent leaves the set unchanged.
     */
    public final void removeStringSet(String value) {
        Context context = appContext;
        String key = "running_realtime_mid_in_fcmservice";
        if (TextUtils.isEmpty(key)) {
            SmpLog.error("b", "removeStringSet error. key null");
            return;
        }

        if (!PushSettings.getInstance().isMarketingAgreed()) {
            MemoryStore store = MemoryStore.getInstance();
            synchronized (store) {
                if (!TextUtils.isEmpty(key)) {
                    Set set = (Set) ((HashMap) store.values).get(key);
                    // With no set stored yet there is nothing to remove, so the call just returns.
                    if (set != null) {
                        set.remove(value);
                    }
                    return;
                }
                SmpLog.error("a", "removeStringSet Error. key null");
            }
            return;
        }
        if (DeviceUtils.isAppDisabled(context)) {
            SmpLog.warn("b", context.getPackageName() + " is disabled. finish...");
            return;
        }

        String pre = ((ClearedDataStore) this).baseUri + "variable_delete_string_set/";
        // The value is concatenated into the path unescaped, e.g. value "m1" gives baseUri +
        // "variable_delete_string_set/running_realtime_mid_in_fcmservice/m1".
        Uri uri = Uri.parse(pre + key + "/" + value);
        context.getContentResolver().delete(uri, null, null);
    }

    /**
     * The three fallbacks are called only on the no-consent path, with the key already checked as
     * non-empty.
     */
    public abstract boolean getBooleanFallback(Context context, String key);

    public abstract void putBooleanFallback(Context context, String key, boolean value);

    public abstract int getIntegerFallback(int defaultValue, String key, Context context);
}
