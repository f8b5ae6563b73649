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

    /** The device offers an always-on display, as the framework's doze configuration declares it. */
    public static boolean isAodSupported() {
        android.content.res.Resources res = android.content.res.Resources.getSystem();
        int id = res.getIdentifier("config_dozeAlwaysOnDisplayAvailable", "bool", "android");
        return id != 0 && res.getBoolean(id);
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
     * The small cover screen of a flip shows the alert turned against the main screen, so labels
     * next to the left-side dismiss circle are drawn upside down there.
     */
    public static boolean isRotatedCover() {
        return isCompactCover();
    }

    /** The large flip cover screen shows the alert's dismiss circle in its quick-panel layout. */
    public static boolean isQuickPanel() {
        return hasCoverCutout();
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
     * Whether the running framework's Notification carries the maker's semFlags field (where the
     * popup flag of a notification is kept); false on a framework without it.
     */
    public static boolean supportsSemFlags() {
        try {
            android.app.Notification.class.getField("semFlags");
            return true;
        } catch (NoSuchFieldException e) {
            return false;
        }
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

    private static android.content.SharedPreferences gearPrefs(Context context) {
        // GearReminderBundle(reminders), the mobile update's bundle, carries no context: the app's
        return (context != null ? context : appcontext.AppContextHolder.getAppContext()).getSharedPreferences("gear_preferences", Context.MODE_PRIVATE);
    }

    /** The id (device uri) of the last connected wearable; null before any connection. */
    public static String getLastConnectedGearId(Context context) {
        return gearPrefs(context).getString("last_connected_gear_id", null);
    }

    /** Stores the wearable's id and the time of this connection. */
    public static void setLastConnectedGearId(Context context, String gearId) {
        gearPrefs(context).edit()
                .putString("last_connected_gear_id", gearId)
                .putLong("last_connected_time", System.currentTimeMillis())
                .apply();
    }

    /** When a wearable last connected; 0 when none did or the app's data was cleared since. */
    public static long getLastConnectedTime(Context context) {
        return gearPrefs(context).getLong("last_connected_time", 0L);
    }

    /** Time of the last finished sync with the wearable; 0 before the first one. */
    public static long getLastSyncTime(Context context) {
        return gearPrefs(context).getLong("last_sync_time", 0L);
    }

    public static void setLastSyncTime(Context context, long time) {
        gearPrefs(context).edit().putLong("last_sync_time", time).apply();
    }

    /** The sync time sent to the wearable with a partial (cut) bundle; 0 when the last bundle was whole. */
    public static long getSyncTime(Context context) {
        return gearPrefs(context).getLong("sync_time", 0L);
    }

    public static void setSyncTime(Context context, long time) {
        gearPrefs(context).edit().putLong("sync_time", time).apply();
    }

    /** The reminder protocol version the wearable reported; 0 when none has. */
    public static int getGearVersion(Context context) {
        return gearPrefs(context).getInt("gear_version", 0);
    }

    public static void setListAckReceived(Context context, boolean received) {
        gearPrefs(context).edit().putBoolean("isListAckReceived", received).apply();
    }

    /** Whether the wearable's first list request arrived since it connected (GearReceiver sets it). */
    public static boolean hasReceivedFirstRequest(Context context) {
        return gearPrefs(context).getBoolean("isListAckReceived", false);
    }

    /** Marks that the mobile-support message was sent (the flag the gear service checks). */
    public static void setSentMobileSupportGear(Context context) {
        gearPrefs(context).edit().putBoolean("isSentMobileSupportGear", true).apply();
    }

    public static void markMobileSupportGearSent(Context context) {
        setSentMobileSupportGear(context);
    }

    /** A band (not a Tizen watch) is the connected wearable. */
    public static boolean isBandConnected(Context context) {
        return gearPrefs(context).getBoolean("isBandConnected", false);
    }

    /**
     * The mobile country code of the SIM's operator (the first three digits of its MCC+MNC), for
     * example "460" in mainland China; "" without a SIM or telephony.
     */
    public static String getMcc(Context context) {
        android.telephony.TelephonyManager telephonyManager =
                context.getSystemService(android.telephony.TelephonyManager.class);
        String operator = telephonyManager != null ? telephonyManager.getSimOperator() : null;
        return operator != null && operator.length() >= 3 ? operator.substring(0, 3) : "";
    }
}
