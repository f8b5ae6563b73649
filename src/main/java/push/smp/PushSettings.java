/*
 * Holds push settings in one shared instance. Each setting is loaded lazily from PushStorage under
 * that storage's lock and then cached in a public field. Once a field is non-null its getter never
 * reads storage again, so later stored changes stay unseen unless the field is set back to null.
 * deviceId and marketingAgreed are never loaded here; they are only read.
 */
package push.smp;

import android.content.Context;
import android.text.TextUtils;

import com.samsung.android.sdk.smp.SmpConstants$PushModeForHkAndMo;

import app.common.singleton.PreferenceProvider;

public final class PushSettings {
    public static PushSettings instance;
    public String aid;
    public String deviceId;

    public String marketingAgreed;
    public String optIn;

    public SmpConstants$PushModeForHkAndMo pushMode;
    public String sppAppId;

    /**
     * The static synchronized modifier and the inner block both lock PushSettings.class, so only
     * one instance is ever created.
     */
    public static synchronized PushSettings getInstance() {
        PushSettings pushSettings;
        synchronized (PushSettings.class) {
            if (instance == null) {
                instance = new PushSettings();
            }
            pushSettings = instance;
        }
        return pushSettings;
    }

    public final String getAid(Context context) {
        if (aid == null) {
            PreferenceProvider storage = PushStorage.getInstance(context);
            synchronized (storage) {
                aid = storage.getString("aid", null);
            }
        }
        return aid;
    }

    public final SmpConstants$PushModeForHkAndMo getPushMode(Context context) {
        if (pushMode == null) {
            PreferenceProvider storage = PushStorage.getInstance(context);
            synchronized (storage) {
                // If push_mode is not stored, the name of FCM_PRIMARY_MODE is parsed instead.
                pushMode = SmpConstants$PushModeForHkAndMo.fromString(storage.getString("push_mode", SmpConstants$PushModeForHkAndMo.FCM_PRIMARY_MODE.name()));
            }
        }
        return pushMode;
    }

    public final String getSppAppId(Context context) {
        if (sppAppId == null) {
            PreferenceProvider storage = PushStorage.getInstance(context);
            synchronized (storage) {
                sppAppId = storage.getString("spp_app_id", null);
            }
        }
        return sppAppId;
    }

    public final boolean isMarketingAgreed() {
        // True only for the exact string "true"; null or any other text gives false.
        return "true".equals(marketingAgreed);
    }

    public final boolean isOptedIn(Context context) {
        if (optIn == null) {
            PreferenceProvider storage = PushStorage.getInstance(context);
            synchronized (storage) {
                // The result is cached as the string "true" or "false", so the field is never null
                // afterwards and storage is read only on the first call.
                optIn = storage.getBoolean("user_opt_in_option") ? "true" : "false";
            }
        }
        return "true".equals(optIn);
    }

    @Override
    public final String toString() {
        // Logs only whether sppAppId is empty, not its value. optIn prints as null until isOptedIn
        // has been called.
        return "D:" + deviceId + ", U:" + optIn + ", S:" + TextUtils.isEmpty(sppAppId) + ", M:" + marketingAgreed + ", P:" + SmpConstants$PushModeForHkAndMo.getName(pushMode);
    }
}
