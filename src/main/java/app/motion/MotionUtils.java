/*
 * Holds shared interpolator instances and float and int interpolation helpers; lerpClamped maps a
 * fraction window onto lerp.
 */
package app.motion;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import animation.FloatLerp;

import interpolation.ReminderFabDefaults;
import interpolation.ReminderFabStyle;
import interpolation.StandardInterpolator;

public abstract class MotionUtils {
    public static final LinearInterpolator LINEAR_INTERPOLATOR = new LinearInterpolator();
    public static final StandardInterpolator standardInterpolator = new StandardInterpolator();
    public static final ReminderFabDefaults accelerateInterpolator = new ReminderFabDefaults();
    public static final ReminderFabStyle anticipateInterpolator = new ReminderFabStyle();
    public static final DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();

    public static float lerp(float start, float stop, float amount) {
        return FloatLerp.interpolate(stop, start, amount, start);
    }

    public static int lerpInt(float amount, int start, int stop) {
        // The scaled span is rounded before it is added; for example, amount 0.5, start 10 and
        // stop 20 give 10 + round(5.0) = 15.
        return start + Math.round(amount * (stop - start));
    }

    /**
     * Outside the window it returns an endpoint, and inside it rescales: window 0.2 to 0.6 with
     * fraction 0.4 gives (0.4 - 0.2) / 0.4 = 0.5 for lerp. Equal bounds never reach the division,
     * because every fraction then meets one of the two checks.
     */
    public static float lerpClamped(float start, float stop, float startFraction, float stopFraction, float fraction) {
        if (fraction <= startFraction) {
            return start;
        }
        return fraction >= stopFraction ? stop : lerp(start, stop, (fraction - startFraction) / (stopFraction - startFraction));
    }
}
