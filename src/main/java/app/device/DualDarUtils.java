/*
 * Reports whether dual DAR encryption is supported and whether the current user's data is
 * dual-encrypted, using the Knox persona manager. isSupported caches the per-user enabled flag in
 * static fields, so only a user switch triggers a new query. isLocked builds on isSupported. Both
 * methods log any exception and return false.
 */
package app.device;

import android.os.UserHandle;

import app.log2.Logger2;

import com.samsung.android.knox.SemPersonaManager;

import feature.SemDeviceFeature;
import semcompat.SemCompat;

public abstract class DualDarUtils {
    public static boolean darEnabled;

    /**
     * Starts at -1, so the first call queries for any non-negative user id.
     */
    public static int cachedUserId = -1;

    public static boolean isSupported() {
        try {
            int semGetMyUserId = SemCompat.semGetMyUserId();
            // Re-query only when the user changes.
            if (cachedUserId != semGetMyUserId) {
                darEnabled = SemPersonaManager.isDarDualEncryptionEnabled(semGetMyUserId);
                cachedUserId = semGetMyUserId;
            }
            if (!SemDeviceFeature.isEnabled() || !darEnabled) {
                return false;
            }
            return true;
        } catch (Exception e) {
            Logger2.logError("DualDar", "isSupported : " + e.getMessage());
            return false;
        }
    }

    public static boolean isLocked() {
        try {
            // The device feature check runs first, so a device without the feature never reaches
            // the persona manager.
            if (!SemDeviceFeature.isEnabled() || !isSupported() || !SemPersonaManager.isDarDualEncrypted(SemCompat.semGetMyUserId())) {
                return false;
            }
            return true;
        } catch (Exception e) {
            Logger2.logError("DualDar", "isLocked : " + e.getMessage());
            return false;
        }
    }
}
