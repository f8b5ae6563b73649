package app.device;

import android.app.ActivityManager;
import android.os.UserHandle;

import app.reminder.dispatch2.LogHelper;
import app.user.UserIdHolder;

import com.samsung.android.knox.SemPersonaManager;

import semcompat.SemCompat;

public abstract class DeviceFeature {
    public static boolean isForeignUser() {
        int semGetCallingUserId = SemCompat.semGetCallingUserId();
        int semGetCurrentUser = SemCompat.semGetCurrentUser();
        LogHelper.logWithValues("creatorUid: ", " / currentUid = ", "KnoxUtils", semGetCallingUserId, semGetCurrentUser);
        // Foreign means the caller's user differs from the current user and the profile is neither
        // a Knox container nor a Secure Folder.
        return semGetCallingUserId != semGetCurrentUser && !isKnoxContainer() && !isSecureFolder();
    }

    public static boolean isKnoxContainer() {
        // Both profile checks use UserIdHolder's id, not the calling user id compared above.
        return SemPersonaManager.isKnoxId(UserIdHolder.instance.getUserId());
    }

    public static boolean isSecureFolder() {
        return SemPersonaManager.isSecureFolderId(UserIdHolder.instance.getUserId());
    }

    /**
     * The app runs inside a Knox profile (a Knox container or the Secure Folder): alarms there use
     * plain notifications, and place and semantic-search features of the owner's profile are off.
     */
    public static boolean isEnabled() {
        return isKnoxContainer() || isSecureFolder();
    }

    /** Place features are off in a Knox profile (see isEnabled). */
    public static boolean isRestrictedDevice() {
        return isEnabled();
    }

    /** Alarms use plain notifications in a Knox profile (see isEnabled). */
    public static boolean isNotificationLimited() {
        return isEnabled();
    }
}
