/*
 * Keeps push data as typed key/value preferences in one shared PreferenceProvider. Its getters and
 * setters synchronize on this instance, the same lock PushSettings takes while reading. It
 * supplies URI prefixes under baseUri for boolean, integer, long and string values, and fallbacks
 * that read and write SmpPreferences' SharedPreferences. migrateLegacyPrefs copies a legacy
 * "Sppmt" preference file into this store and then clears it.
 */
package push.smp;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.samsung.android.sdk.smp.common.util.SmpLog;

import com.samsung.android.sdk.smp.SmpConfiguration$ChannelInfo$Type;

import app.common.singleton.PreferenceProvider;

import strings.StringUtils;

public final class PushStorage extends PreferenceProvider {
    public static PushStorage instance;

    public PushStorage(Context context) {
        super(context);
    }

    /**
     * The first context passed creates the instance; contexts passed on later calls are ignored.
     */
    public static synchronized PushStorage getInstance(Context context) {
        PushStorage pushStorage;
        synchronized (PushStorage.class) {
            if (instance == null) {
                instance = new PushStorage(context);
            }
            pushStorage = instance;
        }
        return pushStorage;
    }

    public final synchronized long getFirstUploadTime() {
        // Returns 0 when no first upload time is stored; note the (default, key) argument order.
        return getLong(0L, "smp_first_upload_time");
    }

    public final synchronized String getSmpId() {
        return getString("smpid", null);
    }

    public final synchronized String getUid() {
        // uid defaults to an empty string, while smpid, webid and pid default to null.
        return getString("uid", "");
    }

    public final synchronized String getWebId() {
        return getString("webid", null);
    }

    public final synchronized boolean isDeactivated() {
        return getBoolean("deactivate_smp");
    }

    public final void migrateLegacyPrefs(Context context) {
        synchronized (this) {
            SmpLog.info("c", "migrate ppmt data");

            SharedPreferences sharedPreferences = context.getSharedPreferences("Sppmt", Context.MODE_PRIVATE);
            // The migration runs only when the legacy file has entries and no smpid is stored yet,
            // so an existing store is not overwritten.
            if (sharedPreferences.getAll().size() > 0 && getSmpId() == null) {
                String ppmtId = sharedPreferences.getString("ppmtid", null);
                String uid = sharedPreferences.getString("uid", null);
                String soundUri = sharedPreferences.getString("noti_sound_uri", null);
                boolean soundEnabled = sharedPreferences.getBoolean("noti_sound_enabled", false);
                String vibratePattern = sharedPreferences.getString("noti_vibrate_pattern", null);
                boolean vibrateEnabled = sharedPreferences.getBoolean("noti_vibrate_enabled", false);
                int color = sharedPreferences.getInt("noti_color", 0);
                String agreementDate = sharedPreferences.getString("bAgreementDate", null);
                String noticeChannel = sharedPreferences.getString("chan_1", null);
                String marketingChannel = sharedPreferences.getString("chan_2", null);
                // Strings are copied only when non-empty, so absent values stay absent. The sound,
                // vibrate and color values are always written, as false or 0 when missing from the
                // legacy file.
                if (!TextUtils.isEmpty(ppmtId)) {
                    putString("smpid", ppmtId);
                }
                if (!TextUtils.isEmpty(uid)) {
                    putString("uid", uid);
                }
                if (!TextUtils.isEmpty(soundUri)) {
                    putString("noti_sound_uri", soundUri);
                }
                if (!TextUtils.isEmpty(vibratePattern)) {
                    putString("noti_vibrate_pattern", vibratePattern);
                }
                putBoolean("noti_sound_enabled", soundEnabled);
                putBoolean("noti_vibrate_enabled", vibrateEnabled);
                putInteger(color, "noti_color");
                if (!TextUtils.isEmpty(agreementDate)) {
                    try {
                        // The agreement date is stored as a parsed long under optintime. If the
                        // text does not parse, the exception is swallowed and optintime stays
                        // unset.
                        putLong("optintime", Long.parseLong(agreementDate));
                    } catch (Exception ignored) {
                    }
                }
                if (!TextUtils.isEmpty(noticeChannel)) {
                    // The channel number is the enum ordinal plus one, which setChannelInfo turns
                    // into a "chan_" key.
                    setChannelInfo(SmpConfiguration$ChannelInfo$Type.Notice.ordinal() + 1, noticeChannel);
                }
                if (!TextUtils.isEmpty(marketingChannel)) {
                    setChannelInfo(SmpConfiguration$ChannelInfo$Type.Marketing.ordinal() + 1, marketingChannel);
                }
                // Clearing the legacy file makes the size check above fail, so later calls do
                // nothing.
                sharedPreferences.edit().clear().apply();
            }
        }
    }

    /**
     * A non-empty push type is saved under ptype_cache before pid and ptype are removed. The
     * nested block takes the same reentrant lock, so both reads of the push type see one value.
     */
    public final void removePushInfo() {
        synchronized (this) {
            String pushType = getPushType();
            SmpLog.debug("c", "remove push info. type : " + pushType);
            if (!TextUtils.isEmpty(pushType)) {
                String pushType2 = getPushType();
                synchronized (this) {
                    putString("ptype_cache", pushType2);
                }
            }
            remove("pid");
            remove("ptype");
        }
    }

    public final synchronized void setAckPeriod(long period) {
        putLong("ackPeriod", period);
    }

    public final synchronized void setContentsType(String contentsType) {
        putString("contentsType", contentsType);
    }

    /**
     * The key is "chan_" plus the number, e.g. channel 2 becomes "chan_2", the same key
     * getChannelId reads.
     */
    public final synchronized void setChannelInfo(int channel, String channelId) {
        StringBuilder sb = new StringBuilder("chan_");
        sb.append(channel);
        putString(sb.toString(), channelId);
    }

    public final synchronized void setUploadFailCount(int count) {
        putInteger(count, "upload_fail_count");
    }

    @Override
    public final boolean getBooleanFallback(Context context, String key) {
        boolean booleanValue;
        SmpPreferences smpPreferences = SmpPreferences.getInstance(context);
        synchronized (smpPreferences) {
            booleanValue = smpPreferences.prefs.getBoolean(key, false);
        }
        return booleanValue;
    }

    @Override
    public final String booleanUriPrefix() {
        return StringUtils.concat(new StringBuilder(), this.baseUri, "pref_boolean/");
    }

    @Override
    public final int getIntegerFallback(int defaultValue, String key, Context context) {
        int intValue;
        SmpPreferences smpPreferences = SmpPreferences.getInstance(context);
        synchronized (smpPreferences) {
            intValue = smpPreferences.prefs.getInt(key, defaultValue);
        }
        return intValue;
    }

    @Override
    public final String integerUriPrefix() {
        return StringUtils.concat(new StringBuilder(), this.baseUri, "pref_integer/");
    }

    @Override
    public final String longUriPrefix() {
        return StringUtils.concat(new StringBuilder(), this.baseUri, "pref_long/");
    }

    @Override
    public final String stringSetUriPrefix() {
        // No URI prefix is given for string sets.
        return null;
    }

    @Override
    public final String stringUriPrefix() {
        return StringUtils.concat(new StringBuilder(), this.baseUri, "pref_string/");
    }

    @Override
    public final void putBooleanFallback(Context context, String key, boolean value) {
        SmpPreferences smpPreferences = SmpPreferences.getInstance(context);
        synchronized (smpPreferences) {
            smpPreferences.prefs.edit().putBoolean(key, value).apply();
        }
    }

    public final synchronized boolean isTrackingEnabled() {
        return getBoolean("tracking");
    }

    public final synchronized int getFcmRetryCount() {
        // Returns 0 when no retry count has been stored.
        return getInteger(0, "fcm_service_retry_count");
    }

    public final synchronized String getChannelId(int channel) {
        StringBuilder sb = new StringBuilder("chan_");
        sb.append(channel);
        return getString(sb.toString(), null);
    }

    public final synchronized String getPid() {
        return getString("pid", null);
    }

    public final synchronized String getPushType() {
        return getString("ptype", null);
    }
}
