package app.device;

import com.samsung.android.feature.SemFloatingFeature;

import app.system.props.SystemPropertyReader;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.List;
import java.util.Optional;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class DeviceInfo {
    public static final String vendorDevice;
    public static final String buildProduct;
    /** The device code name (ro.product.vendor.device), under the name the fold checks use. */
    public static final String deviceName;

    static {
        // Both properties are read once at class load; later changes are not seen.
        SystemPropertyReader systemPropertyReader2 = new SystemPropertyReader();
        vendorDevice = systemPropertyReader2.getProperty("ro.product.vendor.device");
        buildProduct = systemPropertyReader2.getProperty("ro.build.product");
        deviceName = vendorDevice;
    }

    public static int getDeviceNumber() {
        // Takes the first run of digits: "q5q" gives 5 and no digits gives 0. A run beyond int
        // range throws NumberFormatException.
        Matcher matcher = Pattern.compile("\\d+").matcher(vendorDevice);
        if (matcher.find()) {
            return Integer.parseInt(matcher.group());
        }
        return 0;
    }

    public static boolean isSpecialDevice() {
        String str = vendorDevice;
        // "q6aq" needs its own check because "q6q" does not match it; Fold devices also qualify by
        // device number 7 or 8.
        return str.startsWith("q2q") || str.startsWith("q4q") || str.startsWith("q5q") || str.startsWith("q6q") || str.startsWith("q6aq") || (isFoldableFold().booleanValue() && getDeviceNumber() == 7) || (isFoldableFold().booleanValue() && getDeviceNumber() == 8);
    }

    public static boolean isWinnerDevice() {
        return vendorDevice.startsWith("winner");
    }

    public static boolean isBloom() {
        return vendorDevice.startsWith("bloom");
    }

    public static Boolean isFoldableFlip() {
        return Boolean.valueOf(SemFloatingFeature.getInstance().getBoolean("SEC_FLOATING_FEATURE_FRAMEWORK_SUPPORT_FOLDABLE_TYPE_FLIP"));
    }

    public static Boolean isFoldableFold() {
        return Boolean.valueOf(SemFloatingFeature.getInstance().getBoolean("SEC_FLOATING_FEATURE_FRAMEWORK_SUPPORT_FOLDABLE_TYPE_FOLD"));
    }

    public static Boolean hasLargeCoverScreen() {
        return Boolean.valueOf(SemFloatingFeature.getInstance().getBoolean("SEC_FLOATING_FEATURE_FRAMEWORK_SUPPORT_LARGE_COVER_SCREEN"));
    }

    /** A foldable of either kind (fold or flip), as the framework's floating features declare it. */
    public static boolean isFoldable() {
        return isFoldableFold().booleanValue() || isFoldableFlip().booleanValue();
    }

    /** The book-type foldables (Fold series). */
    public static boolean isFoldSeries() {
        return isFoldableFold().booleanValue();
    }

    /** The clamshell foldables (Flip series). */
    public static boolean isFlipSeries() {
        return isFoldableFlip().booleanValue();
    }

    /** Any other foldable model the framework declares foldable. */
    public static boolean isFoldableVariant() {
        return isFoldable();
    }

    /** The build is a foldable project (the checks by code name then need not run). */
    public static boolean isFoldableProject() {
        return isFoldable();
    }

    public static boolean isFoldableDevice() {
        return isFoldable();
    }

    /** Foldables have a second (cover) screen; other phones have none. */
    public static boolean hasCoverScreen() {
        return isFoldable();
    }

    /** The large cover screen of a flip has the camera cut-outs. */
    public static boolean hasCoverCutout() {
        return isFoldableFlip().booleanValue() && hasLargeCoverScreen().booleanValue();
    }

    /** A flip whose cover screen is the small one (no large cover screen). */
    public static boolean isCompactCover() {
        return isFoldableFlip().booleanValue() && !hasLargeCoverScreen().booleanValue();
    }

    /**
     * Back on the alarm's cover-screen page keeps its normal handling except on a flip, whose
     * cover screen has no other way to close the alert (the Fold's cover is a full phone screen).
     */
    public static boolean useDefaultBackBehavior() {
        return !isFoldableFlip().booleanValue();
    }

    public static boolean isFlipFoldable() {
        // A flip whose device name starts with "bloom" is excluded.
        return isFoldableFlip().booleanValue() && !isBloom();
    }

    /**
     * Records the boot flag in the shared "common" preferences (the data AlarmReceiver writes it
     * after a boot broadcast, once the alarms are registered again).
     */
    public static void setBootCompleted(Context context, boolean bootCompleted) {
        context.getSharedPreferences("common", Context.MODE_PRIVATE).edit()
                .putBoolean("boot_completed", bootCompleted).apply();
    }

    /**
     * The SEM API version the connected wearable reported, kept in the wearable's preferences;
     * 0 when no wearable has reported one.
     */
    public static int getSemVersion(Context context) {
        if (context == null) {
            return 0;
        }
        return context.getSharedPreferences("gear_preferences", Context.MODE_PRIVATE).getInt("sem_version", 0);
    }

    /**
     * The wearable plugin's reminder receiver: the first enabled broadcast receiver of another
     * package that takes the DEVICE_DATA_RECEIVED action, or empty when none is installed.
     */
    public static Optional<ResolveInfo> findReminderReceiver(Context context) {
        Intent intent = new Intent("com.samsung.android.app.reminder.DEVICE_DATA_RECEIVED");
        List<ResolveInfo> receivers = context.getPackageManager().queryBroadcastReceivers(intent, 0);
        if (receivers == null) {
            return Optional.empty();
        }
        for (ResolveInfo info : receivers) {
            if (info.activityInfo != null && info.activityInfo.enabled
                    && !context.getPackageName().equals(info.activityInfo.packageName)) {
                return Optional.of(info);
            }
        }
        return Optional.empty();
    }
}
