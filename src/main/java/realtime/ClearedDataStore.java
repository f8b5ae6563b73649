package realtime;

import android.content.Context;

import app.common.singleton.PreferenceProvider;
import push.smp.SmpPreferences;

import java.util.Set;

/**
 * The SMP store of values that do not outlive cleared data: the "is_data_cleared" flag and the
 * marketing ids (mids) of the real-time marketings the FCM service is running. Typed values map to
 * "variable_*" URI prefixes under baseUri; without marketing consent PreferenceProvider keeps them in
 * SmpPreferences and MemoryStore instead.
 */
public final class ClearedDataStore extends PreferenceProvider {
    private static ClearedDataStore instance;

    public ClearedDataStore(Context context) {
        super(context);
    }

    public static synchronized ClearedDataStore getInstance(Context context) {
        if (instance == null) {
            // The first caller's context creates the instance; PreferenceProvider keeps its
            // application context.
            instance = new ClearedDataStore(context);
        }
        return instance;
    }

    /** Adds mid to the running real-time marketings. */
    public final synchronized void addRunning(String mid) {
        putStringSet(mid);
    }

    /** Removes mid from the running real-time marketings. */
    public final synchronized void removeRunning(String mid) {
        removeStringSet(mid);
    }

    public final synchronized boolean isRunning(String mid) {
        Set<String> running = getStringSet();
        return mid != null && running != null && running.contains(mid);
    }

    /** A real-time marketing is one the FCM service is running. */
    public final boolean isRunningInFcmService(String mid) {
        return isRunning(mid);
    }

    public final boolean isRealtime(String mid) {
        return isRunning(mid);
    }

    public final synchronized int getRunningCount() {
        Set<String> running = getStringSet();
        return running == null ? 0 : running.size();
    }

    /**
     * How many real-time marketings may still be retried by the FCM complementary event: the
     * running ones. 0 sends that event to the incomplete-request handling.
     */
    public final int getRetryCount() {
        return getRunningCount();
    }

    @Override
    public final String booleanUriPrefix() {
        return this.baseUri + "variable_boolean/";
    }

    @Override
    public final String integerUriPrefix() {
        return this.baseUri + "variable_integer/";
    }

    @Override
    public final String longUriPrefix() {
        return this.baseUri + "variable_long/";
    }

    @Override
    public final String stringSetUriPrefix() {
        return this.baseUri + "variable_string_set/";
    }

    @Override
    public final String stringUriPrefix() {
        return this.baseUri + "variable_string/";
    }

    @Override
    public final boolean getBooleanFallback(Context context, String key) {
        SmpPreferences smpPreferences = SmpPreferences.getInstance(context);
        synchronized (smpPreferences) {
            return smpPreferences.prefs.getBoolean(key, false);
        }
    }

    @Override
    public final void putBooleanFallback(Context context, String key, boolean value) {
        SmpPreferences smpPreferences = SmpPreferences.getInstance(context);
        synchronized (smpPreferences) {
            smpPreferences.prefs.edit().putBoolean(key, value).apply();
        }
    }

    @Override
    public final int getIntegerFallback(int defaultValue, String key, Context context) {
        SmpPreferences smpPreferences = SmpPreferences.getInstance(context);
        synchronized (smpPreferences) {
            return smpPreferences.prefs.getInt(key, defaultValue);
        }
    }
}
