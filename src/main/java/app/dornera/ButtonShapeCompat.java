/*
 * Static helpers of two unrelated kinds. The first toggles a TextView's button shape through a
 * reflected hidden_semSetButtonShapeEnabled method and skips the call if the lookup finds nothing.
 * The second validates and names the priority codes 100, 102, 104 and 105.
 */
package app.dornera;

import android.widget.TextView;

import androidx.reflect.SeslBaseReflector;

import com.google.android.gms.common.internal.Preconditions;

import java.lang.reflect.Method;

public abstract class ButtonShapeCompat {

    public static boolean sEnabled = false;

    public static boolean sInitialized = false;

    public static long sLastChangeTime = 0L;

    /**
     * Sets button shape enabled state.
     *
     * @param textView TextView to update
     * @param enabled Whether button shape is enabled
     */
    public static void setButtonShapeEnabled(TextView textView, boolean enabled) {
        Class<?>[] paramTypes = new Class[]{boolean.class};
        // Looks up the overload that takes one boolean; when the lookup returns null, the call
        // does nothing.
        Method method = SeslBaseReflector.getMethod(TextView.class, "hidden_semSetButtonShapeEnabled",
                paramTypes);

        if (method != null) {
            SeslBaseReflector.invoke(textView, method, enabled);
        }
    }

    public static void setButtonShapeEnabledWithMode(TextView textView, boolean enabled, int mode) {
        Class<?>[] paramTypes = new Class[]{boolean.class, int.class};
        // Same lookup for the boolean-and-int overload, with mode passed as the second argument.
        Method method = SeslBaseReflector.getMethod(TextView.class, "hidden_semSetButtonShapeEnabled",
                paramTypes);

        if (method != null) {
            SeslBaseReflector.invoke(textView, method, enabled, mode);
        }
    }

    public static void checkPriority(int priority) {
        boolean isValidPriority = priority == 104
                || priority == 100
                || priority == 102
                || priority == 105;

        // Any other value, such as 101, makes checkArgument throw IllegalArgumentException with
        // the value in the message.
        Preconditions.checkArgument(isValidPriority, "priority %d must be a Priority.PRIORITY_* constant",
                priority);
    }

    /**
     * Gets priority name.
     *
     * @param priority Priority value
     * @return Priority name string
     */
    public static String priorityName(int priority) {
        switch (priority) {
            case 100:
                return "HIGH_ACCURACY";
            case 102:
                return "BALANCED_POWER_ACCURACY";
            case 104:
                return "LOW_POWER";
            case 105:
                return "PASSIVE";
            default:
                // Unlike checkPriority, an unknown value here throws without a message.
                throw new IllegalArgumentException();
        }
    }
}
