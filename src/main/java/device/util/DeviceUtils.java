/*
 * Static helpers that read device and app state for the rest of the SDK: form factor, platform,
 * country and locale, network transport, power and data-saver status, notification state and
 * package facts. Each method queries a system service, PackageManager, a Samsung floating feature
 * or a reflected system property on every call and keeps no state of its own. Lookup failures are
 * mostly caught and turned into fallbacks such as null, "na", -1 or false, so callers must handle
 * these. isChina builds on getCountryIsoCode, and checkRegionRule combines isChina with
 * isForceActivationMode.
 */
package device.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Bundle;
import android.os.PowerManager;
import android.service.notification.StatusBarNotification;
import android.support.wearable.phone.PhoneDeviceType;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.content.PermissionChecker;
import com.samsung.android.sdk.smp.common.util.SmpLog;

import com.samsung.android.feature.SemFloatingFeature;
import com.samsung.android.sdk.smp.common.exception.InternalException;

import app.storage.ExceptionLogger;



import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Locale;

public abstract class DeviceUtils {
    /**
     * Zero flag value, passed as the ApplicationInfoFlags in isAppDisabled so that no extra
     * application data is requested.
     */
    public static final int NONE = 0;

    public static String getPlatformName(Context context) {
        String platformName = "unknown";
        final boolean isWearOs = context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_WATCH);
        // Only a watch (FEATURE_WATCH) reaches the switch, and on any other device the method
        // returns null, so "unknown" is never returned off a watch.
        if ("AndroidWear".equals(isWearOs ? "AndroidWear" : "Android")) {
            // On a watch, this reports the type of the paired phone, not of the watch. A result
            // matching no case leaves the initial "unknown".
            switch (PhoneDeviceType.getPhoneDeviceType(context)) {
                case PhoneDeviceType.DEVICE_TYPE_ANDROID:
                    platformName = "Android";
                    break;
                case PhoneDeviceType.DEVICE_TYPE_IOS:
                    platformName = "iOS";
                    break;
                case PhoneDeviceType.DEVICE_TYPE_ERROR_UNKNOWN:
                    platformName = "unknown";
                    break;
                default:
            }
            return platformName;
        }
        return null;
    }

    public static String getDeviceType(Context context) {
        // The checks run in order and the first match wins, so a fold device gives "type2" even if
        // it also reports the watch feature.
        if (isFoldDevice()) {
            SmpLog.debug("a", "isFoldDevice : true, contents type : type2");
            return "type2";
        }

        final boolean isWearable = "AndroidWear".equals(
                context.getPackageManager().hasSystemFeature("android.hardware.type.watch") ? "AndroidWear" : "Android");
        if (isWearable) {
            return "type3";
        }
        // For example, smallestScreenWidthDp 411 gives "type1" and 600 or more gives "type2".
        if (context.getResources().getConfiguration().smallestScreenWidthDp >= 600) {
            return "type2";
        } else {
            return "type1";
        }
    }

    public static String getCountryIsoCode() {
        try {
            // A failure in the reflective lookup is caught below, so callers get null rather than
            // an exception.
            String countryIsoCd = getSystemProperty("ro.csc.countryiso_code");
            // Trimming happens only for a non-empty value, so an empty string is returned
            // unchanged.
            if (!TextUtils.isEmpty(countryIsoCd)) {
                countryIsoCd = countryIsoCd.trim();
            }
            return countryIsoCd;
        } catch (Exception e) {
            SmpLog.warn("a", "get country iso code fail. " + e.toString());
            return null;
        }
    }

    public static String getLocale() {
        Locale locale = Locale.getDefault();
        // For example, English in the US gives "en_US". A locale with no country gives a trailing
        // underscore, as in "en_".
        return locale.getLanguage().trim() + "_" + locale.getCountry().trim();
    }

    public static Bundle getAppMetaData(Context context, String packageName) {
        // Null and empty package names are both rejected before PackageManager is asked.
        if (TextUtils.isEmpty(packageName)) {
            SmpLog.warn("a", "fail to get metadata. package is null");
            return null;
        }

        try {
            PackageManager pkgManager = context.getPackageManager();
            ApplicationInfo ai;

            ai = pkgManager.getApplicationInfo(packageName,
                    PackageManager.ApplicationInfoFlags.of(PackageManager.GET_META_DATA));
            // metaData is null when the app declares no meta-data, so a null result does not
            // always mean the lookup failed.
            return ai.metaData;
        } catch (Exception e) {
            SmpLog.warn("a", "fail to get metadata. " + e.toString());
            return null;
        }
    }

    /**
     * Returns "na" when the permission is missing or a system object is null, otherwise a short
     * transport name, or for cellular the numeric data network type.
     */
    public static String getNetworkType(Context context) {
        if (PermissionChecker.checkSelfPermission(context, "android.permission.ACCESS_NETWORK_STATE") != PackageManager.PERMISSION_GRANTED) {
            SmpLog.warn("a", "Need permission ACCESS_NETWORK_STATE");
            return "na";
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            SmpLog.error("a", "ConnectivityManager is null");
            return "na";
        }

        Network activeNetwork = connectivityManager.getActiveNetwork();
        if (activeNetwork == null) {
            SmpLog.error("a", "Network is null");
            return "na";
        }

        NetworkCapabilities networkInfo = connectivityManager.getNetworkCapabilities(activeNetwork);
        if (networkInfo == null) {
            SmpLog.error("a", "NetworkCapabilities is null");
            return "na";
        }

        // Transports are tested in a fixed priority order, so a network reporting both Wi-Fi and
        // cellular gives "wifi".
        if (networkInfo.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
            return "eth";
        } else if (networkInfo.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            return "wifi";
        } else if (networkInfo.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)) {
            return "bt";
        } else if (networkInfo.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            // The type stays UNKNOWN when READ_PHONE_STATE is missing or TelephonyManager is null,
            // and both cases fall through to "mobile".
            int networkType = TelephonyManager.NETWORK_TYPE_UNKNOWN;
            if (PermissionChecker.checkSelfPermission(context, "android.permission.READ_PHONE_STATE") != PackageManager.PERMISSION_GRANTED) {
                SmpLog.warn("a", "Need permission READ_PHONE_STATE");
            } else {
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (telephonyManager == null) {
                    SmpLog.error("a", "TelephonyManager is null");
                } else {
                    networkType = telephonyManager.getDataNetworkType();
                }
            }
            if (networkType == TelephonyManager.NETWORK_TYPE_UNKNOWN) {
                return "mobile";
            } else {
                // Known types come back as the TelephonyManager constant in decimal, for example
                // NETWORK_TYPE_LTE gives "13".
                return Integer.toString(networkType);
            }
        } else {
            return "na";
        }
    }

    public static String getSystemProperty(String name) throws ClassNotFoundException, IllegalAccessException,
            NoSuchMethodException, InvocationTargetException {
        // android.os.SystemProperties is reached through reflection, so lookup and invocation
        // failures surface as the checked exceptions declared above, left to the caller.
        Class clzSystemProperties = Class.forName("android.os.SystemProperties");
        Method getter;
        getter = clzSystemProperties.getMethod("get", new Class[] {String.class});
        // get is static, so the receiver argument is ignored and the property value is returned as
        // a String.
        return (String) getter.invoke(clzSystemProperties, new Object[] {name});
    }

    public static int getTargetSdkVersion(Context context) {
        if (context != null) {
            try {
                PackageInfo pi;
                pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                final int targetSdkVersion = pi.applicationInfo.targetSdkVersion;
                SmpLog.debug("a", "target version : " + targetSdkVersion);
                return targetSdkVersion;
            } catch (Exception e) {
                SmpLog.error("a", e.getMessage());
            }
        }
        // -1 marks a null context or a failed package lookup, and is never a real target SDK
        // level.
        return -1;
    }

    public static boolean isForceActivationMode() {
        try {
            final String activationMode = SemFloatingFeature.getInstance().getString("SEC_FLOATING_FEATURE_SMP_CONFIG_SPP_ACTIVATION_MODE");
            if (!TextUtils.isEmpty(activationMode)) {
                SmpLog.debug("a", "spp activation feature : " + activationMode);
            }

            return "force_activation_mode".equals(activationMode);
        } catch (Exception | Error ignored) {
        }
        return false;
    }

    public static boolean isAppDisabled(Context context) {
        // Starts as true so that a failed lookup reports the app as not disabled.
        boolean bEnabled = true;
        try {
            String pkgName = context.getPackageName();

            bEnabled = context.getPackageManager()
                    .getApplicationInfo(pkgName, PackageManager.ApplicationInfoFlags.of(NONE)).enabled;
        } catch (Exception e) {
            ExceptionLogger.logException(e, new StringBuilder("isAppDisabled error. "), "a");
        }
        return !bEnabled;
    }

    public static boolean isChina() {
        final String countryISOCode = getCountryIsoCode();
        // Accepts both the two-letter and three-letter forms. A null code from getCountryIsoCode
        // gives false.
        return ("CN".equals(countryISOCode) || "CHN".equals(countryISOCode));
    }

    public static boolean isDataSaverOn(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager != null) {
            // Only the ENABLED status counts, so an app allowed to use data while Data Saver is on
            // still gets false.
            if (manager.getRestrictBackgroundStatus() == ConnectivityManager.RESTRICT_BACKGROUND_STATUS_ENABLED) {
                SmpLog.debug("a", "data saver mode on");
                return true;
            }
        }
        return false;
    }

    public static boolean isFoldDevice() {
        boolean isFolder = false;
        try {
            final SemFloatingFeature feature = SemFloatingFeature.getInstance();
            final boolean foldType = feature.getBoolean("SEC_FLOATING_FEATURE_FRAMEWORK_SUPPORT_FOLDABLE_TYPE_FOLD");
            final boolean fullLCDScreen = feature.getBoolean("SEC_FLOATING_FEATURE_FRAMEWORK_SUPPORT_WM_CONTROLS_DISPLAY_SWITCH");

            // Either feature flag is enough to count the device as foldable.
            if (foldType || fullLCDScreen) {
                isFolder = true;
            }
        } catch (Exception | Error e) {
            SmpLog.warn("a", "Fail to fetch fold feature. " + e.toString());
        }
        return isFolder;
    }

    public static boolean isChannelBlocked(final Context context, final String channelId) throws InternalException.IllegalPushChannelException {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm == null) {
            return false;
        }
        // Notifications turned off for the whole app give true before the channel id is looked at,
        // even if the id is empty or the channel does not exist.
        if (nm.getImportance() == NotificationManager.IMPORTANCE_NONE) {
            return true;
        } else {
            if (TextUtils.isEmpty(channelId)) {
                return false;
            }
            // A non-empty id for a channel that was never created is treated as a caller error and
            // thrown, not reported as blocked or unblocked.
            final NotificationChannel channel = nm.getNotificationChannel(channelId);
            if (channel != null) {
                return channel.getImportance() == NotificationManager.IMPORTANCE_NONE;
            } else {
                SmpLog.error("a", "channel not created : " + channelId);
                throw new InternalException.IllegalPushChannelException();
            }
        }
    }

    public static boolean isNotificationVisible(int notiId, Context context) {
        NotificationManager notificationManager =
                (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);

        for (StatusBarNotification sbn : notificationManager.getActiveNotifications()) {
            // Matching is by id only, so notifications with different tags but the same id all
            // count as a match.
            if (sbn.getId() == notiId) {
                SmpLog.debug("a", "notification(" + notiId + ") visible : true");
                return true;
            }
        }
        SmpLog.debug("a", "notification(" + notiId + ") visible : false");
        return false;
    }

    public static boolean isPackageInstalled(Context context, String pkgName) {
        try {
            PackageInfo pi;
            // An absent package makes getPackageInfo throw. That is caught, logged and reported as
            // false.
            pi = context.getPackageManager().getPackageInfo(pkgName, 0);

            if (pi != null) {
                return true;
            }
        } catch (Exception e) {
            ExceptionLogger.logException(e, new StringBuilder("isPkgInstalled error. "), "a");
        }
        return false;
    }

    public static boolean isPowerSaveMode(Context context) {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        final boolean isSaving = powerManager != null && powerManager.isPowerSaveMode();
        if (isSaving) {
            SmpLog.debug("a", "power save mode on");
        }
        return isSaving;
    }

    public static boolean isSppPackage(Context context) {
        // A null context gives false.
        return (context != null) ? "com.sec.spp.push".equals(context.getPackageName()) : false;
    }

    /**
     * Returns whether the region rule allows running:
     *   for a region starting with 'c', only when isChini() returns true,
     *   for a region starting with 'g', when in force activation mode or when isChina() returns false,
     *   for any other region, always.
     */
    public static boolean checkRegionRule() {
        // The switch key is the first character of a constant string, here 'a', which matches
        // neither case, so the method returns true.
        switch ("allArea".charAt(0)) {
            case 'c':
                // check if the user's region is china
                return isChina();
            case 'g':
                // allowed in force activation mode or outside china
                return isForceActivationMode() || !isChina();
        }
        return true;
    }
    /**
     * Whether a message may wait for the user to turn the screen on before it is shown (its
     * "screenOnTime"): the wait rides on a screen-unlock receiver of the running app, which a
     * watch (no unlock of its own, see getPlatformName) does not get.
     */
    public static boolean isScreenOnTimeSupported(Context context) {
        // This is the same FEATURE_WATCH test as in getPlatformName, so false here exactly when
        // getPlatformName returns non-null.
        return !context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_WATCH);
    }
}
