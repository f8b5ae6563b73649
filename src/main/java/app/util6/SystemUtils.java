/*
 * Static helpers for Android device state and for argument checks. The location, network and
 * TalkBack queries read system services or secure settings from a Context. The network and
 * TalkBack queries answer false when the Context is null, and all three answer false when a
 * service or value they need is missing. The validation helpers throw ValidationException with
 * either a fixed message or one that names the parameter. shouldHidePrivateNotification chooses
 * its rule by environment: in a Knox container or Secure Folder it checks the keyguard lock state
 * and the master notification switch, and elsewhere it checks only the lock-screen private-content
 * setting.
 */
package app.util6;

import android.app.KeyguardManager;
import android.content.Context;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.view.MotionEvent;

import app.device.DeviceFeature;
import app.device.LocationProviderPredicate;
import app.log2.AppLogger;

import java.util.Optional;

import org.jsoup.helper.ValidationException;

public abstract class SystemUtils {
    public static Boolean isLocationEnabled(Context context) {
        // A missing LocationManager maps to FALSE; otherwise LocationProviderPredicate decides.
        // The cast brings the Optional's result back to a Boolean.
        return (Boolean) Optional.ofNullable((LocationManager)
                context.getSystemService(Context.LOCATION_SERVICE))
                .map(new LocationProviderPredicate())
                .orElse(Boolean.FALSE);
    }

    public static boolean hasSourceFlag(MotionEvent event, int flag) {
        // Every bit of flag must be present. For example, a source of 0x1002 passes for flag
        // 0x1002 but fails for 0x1003, because 0x1002 & 0x1003 is 0x1002.
        return (event.getSource() & flag) == flag;
    }

    public static Boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return Boolean.FALSE;
        }

        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getApplicationContext()
                        .getSystemService(Context.CONNECTIVITY_SERVICE);

        if (connectivityManager == null) {
            return Boolean.FALSE;
        }

        NetworkCapabilities networkCapabilities =
                connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());

        // Null capabilities, such as when there is no active network, count as unavailable.
        if (networkCapabilities == null) {
            return Boolean.FALSE;
        }

        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

        // Both the connected state and a validated capability are required, so a network that has
        // not passed connectivity validation reports FALSE.
        return networkInfo != null &&
                networkInfo.isConnected() &&
                networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
    }

    public static boolean isTalkBackEnabled(Context context) {
        if (context == null) {
            return false;
        }

        final String accessibilityEnabled =
                Settings.Secure.getString(context.getContentResolver(),
                        Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);

        if (accessibilityEnabled != null) {
            // Each pattern ignores case and finds the service name anywhere in the
            // enabled-services string, so any one of three screen-reader services is enough.
            return (
                    accessibilityEnabled.matches("(?i).*com.samsung.android.app.talkback.TalkBackService.*") ||
                            accessibilityEnabled.matches("(?i).*com.google.android.marvin.talkback.TalkBackService.*") ||
                            accessibilityEnabled.matches("(?i).*com.samsung.android.accessibility.talkback.*"));
        }

        return false;
    }

    public static void isTrue(final boolean condition) {
        if (!condition) {
            throw new ValidationException("Must be true");
        }
    }

    public static void notEmpty(final String string) {
        // Null and zero-length strings both fail, while a string of only spaces passes.
        if (string == null || string.length() == 0) {
            throw new ValidationException("String must not be empty");
        }
    }

    public static void notEmpty(final String string, final String message) {
        if (string == null || string.length() == 0) {
            throw new ValidationException(message);
        }
    }

    public static void notEmptyParam(final String string, final String paramName) {
        if (string == null || string.length() == 0) {
            // The parameter name is included in the message so the caller can tell which argument
            // failed.
            throw new ValidationException(("The '" + paramName + "' parameter must not be empty."));
        }
    }

    public static void notNull(final Object object) {
        if (object == null) {
            throw new ValidationException("Object must not be null");
        }
    }

    public static void notNullParam(final Object object, final String paramName) {
        if (object == null) {
            throw new ValidationException(("The parameter '" + paramName + "' must not be null."));
        }
    }

    /**
     * Returns true when notification content should be hidden. A null context is logged and
     * treated as hide.
     */
    public static boolean shouldHidePrivateNotification(final Context context,
            final boolean skipLockScreenCheck) {
        if (context == null) {
            AppLogger
                    .logError("SamsungCalendarNoti", "[shouldHidePrivateNoti] true: context is null");
            return true;
        }

        if (!DeviceFeature.isKnoxContainer() && !DeviceFeature.isSecureFolder()) {
            // The setting defaults to 0 when unset, which means hide. When skipLockScreenCheck is
            // true, this branch is skipped and the method falls through to false.
            if (!skipLockScreenCheck) {
                final int allowPrivateNotifications =
                        Settings.Secure.getInt(context.getContentResolver(),
                                "lock_screen_allow_private_notifications", 0);

                return allowPrivateNotifications == 0;
            }
        } else {
            // Hide when the device is locked and private content is not allowed, or notifications are off
            final KeyguardManager keyguardManager =
                    (KeyguardManager) context.getSystemService("keyguard");

            // Only while the device is locked does the private-content setting decide. For
            // example, a locked device with the setting at 1 returns false without looking at the
            // master switch.
            if (keyguardManager != null && keyguardManager.isDeviceLocked()) {
                final int allowPrivateNotifications =
                        Settings.Secure.getInt(context.getContentResolver(),
                                "lock_screen_allow_private_notifications", 0);

                return allowPrivateNotifications == 0;
            }

            final int masterActivation =
                    Settings.Secure.getInt(context.getContentResolver(),
                            "notifications_master_activation", 0);
            // When the device is unlocked, an unset or zero master activation still hides the
            // content.
            if (masterActivation == 0) {
                return true;
            }
        }
        return false;
    }
}
