/*
 * Answers two device questions as static checks. The first is whether a vibrator supports
 * vibration feedback, judged from its supported vibration type and a haptic support flag. The
 * second is whether accessibility features are on, judged from system and secure settings.
 */
package app.ui.animation;

import android.content.Context;
import android.os.Vibrator;
import android.provider.Settings;

import com.samsung.android.app.reminder.ui.alarm.fullscreenview.dismiss.CircleDismissView;

import kotlin.text.Regex;

import text.highlight.CommonUiUtils;
import semcompat.SemMembers;

public final class VibratorUtils {
    /**
     * Returns true when the vibrator is non-null with type 2 or higher, or when
     * isSimpleVibrationSupported holds. For example, a type-1 vibrator passes only if
     * CommonUiUtils.isHapticSupported() is true, and a null vibrator always fails.
     */
    public static final boolean isVibrationSupported(Vibrator vibrator) {
        int defaultState = CircleDismissView.DEFAULT_STATE;
        if ((vibrator == null || SemMembers.semGetSupportedVibrationType(vibrator) < 2) && !isSimpleVibrationSupported(vibrator)) {
            return false;
        }
        return true;
    }

    /** A vibrator of type 2 or above has the haptic engine, which takes the finer pattern index. */
    public static boolean supportsHapticEngine(Vibrator vibrator) {
        return vibrator != null && SemMembers.semGetSupportedVibrationType(vibrator) >= 2;
    }

    public static boolean isSimpleVibrationSupported(Vibrator vibrator) {
        if (CommonUiUtils.isHapticSupported() && vibrator != null && SemMembers.semGetSupportedVibrationType(vibrator) == 1) {
            return true;
        }
        return false;
    }

    public static final boolean isAccessibilityEnabled(Context context) {
        int defaultState = CircleDismissView.DEFAULT_STATE;
        if (context != null) {
            // A setting that is absent reads as 0, so its feature counts as off.
            boolean assistantMenu = Settings.System.getInt(context.getContentResolver(), "assistant_menu", 0) == 1;
            boolean easyInteraction = Settings.System.getInt(context.getContentResolver(), "easy_interaction", 0) == 1;
            String services = Settings.Secure.getString(context.getContentResolver(), "enabled_accessibility_services");
            // Each pattern is wrapped in (?i).* and .*, so a service name matches
            // case-insensitively anywhere in the settings string, and a null string counts as no
            // services.
            boolean talkBack = services != null
                    && (new Regex("(?i).*com.samsung.android.app.talkback.TalkBackService.*").matches(services)
                    || new Regex("(?i).*com.samsung.android.marvin.talkback.TalkBackService.*").matches(services)
                    || new Regex("(?i).*com.google.android.marvin.talkback.TalkBackService.*").matches(services));
            boolean universalSwitch = services != null
                    && new Regex("(?i).*com.samsung.accessibility.universalswitch.UniversalSwitchService.*").matches(services);
            boolean switchAccess = services != null
                    && new Regex("(?i).*com.android.switchaccess.SwitchAccessService.*").matches(services);
            // True when assistant_menu and easy_interaction are both on, or when any one of the
            // listed services is enabled.
            if ((assistantMenu && easyInteraction) || talkBack || universalSwitch || switchAccess) {
                return true;
            }
        }
        return false;
    }
}
