/*
 * Picks a cloud sync setting helper from the installed cloud package's version code and enabled
 * state. createHelper and getHelperType both read the package info through getCloudPackageInfo2
 * and compare the version code to fixed thresholds. createHelperForType then turns the chosen type
 * into an instance, and it returns LegacySettingHelper whenever no context is given. A failed
 * package lookup gives null package info, and so the legacy helper.
 */
package app.cloudsync;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.SemSystemProperties;

import app.log2.AppLogger;
import app.util4.ExceptionLog;

import com.samsung.android.app.reminder.base.sync.SamsungCloudRPCSettingHelper;

public abstract class CloudRPCSettingHelperFactory {

    public static Integer cachedApiLevel;

    /**
     * Example: an enabled package at 520000000 gives V1, at 600000000 gives V2, and at 999999999
     * or above gives LIB. A disabled package, or one below 500500000, gives a legacy helper.
     */
    public static CloudRPCSettingHelper createHelper(Context context) {
        if (cachedApiLevel == null) {
            cachedApiLevel = SemSystemProperties.getInt("ro.product.first_api_level", 0);
        }
        long version = -1;
        PackageInfo info = getCloudPackageInfo2(context);
        if (info != null && context != null) {
            long versionCode = info.getLongVersionCode();
            boolean enabled = info.applicationInfo != null && info.applicationInfo.enabled;
            if (enabled && versionCode >= 500500000) {
                if (versionCode < 530002000) {
                    return createHelperForType(context, -1, SamsungCloudRPCSettingHelper.HelperType.V1);
                }
                if (versionCode < 999999999) {
                    return createHelperForType(context, -1, SamsungCloudRPCSettingHelper.HelperType.V2);
                }
                return createHelperForType(context, -1, SamsungCloudRPCSettingHelper.HelperType.LIB);
            }
            // Only an enabled package passes its version code to the legacy helper. A disabled one
            // passes -1, as does a missing package or a null context.
            if (enabled) {
                version = versionCode;
            }
            return createHelperForType(null, version, SamsungCloudRPCSettingHelper.HelperType.LEGACY);
        }
        return createHelperForType(null, -1, SamsungCloudRPCSettingHelper.HelperType.LEGACY);
    }

    /**
     * Maps the same package info to a type without building a helper. Here every enabled version
     * from 530002000 up yields LIB.
     */
    public static SamsungCloudRPCSettingHelper.HelperType getHelperType(Context context) {
        PackageInfo info = getCloudPackageInfo2(context);
        if (info != null && context != null) {
            long versionCode = info.getLongVersionCode();
            boolean enabled = info.applicationInfo != null && info.applicationInfo.enabled;
            if (!enabled || versionCode < 500500000) {
                return SamsungCloudRPCSettingHelper.HelperType.LEGACY;
            }
            if (versionCode < 530002000) {
                return SamsungCloudRPCSettingHelper.HelperType.V1;
            }
            return SamsungCloudRPCSettingHelper.HelperType.LIB;
        }
        return SamsungCloudRPCSettingHelper.HelperType.LEGACY;
    }

    public static CloudRPCSettingHelper createHelperForType(Context context, long versionCode, SamsungCloudRPCSettingHelper.HelperType type) {
        // A null context forces the legacy helper whatever type is asked for. createHelper's
        // legacy paths reach it this way.
        if (context == null) {
            return new LegacySettingHelper(versionCode);
        }
        return switch (type) {
            case LEGACY -> new LegacySettingHelper(versionCode);
            case V1 -> new SettingHelperV1(context);
            case V2 -> new CloudSettingHelperV2(context);
            default -> new SettingHelperLib(context);
        };
    }

    public static PackageInfo getCloudPackageInfo2(Context context) {
        if (context == null) {
            AppLogger.Logger2.logError("SamsungCloudRPCSettingHelperFactory", "getCloudPackageInfo() : context is null!");
            return null;
        }
        try {
            // Any exception, including a missing package, is logged and returned as null.
            return context.getPackageManager().getPackageInfo("com.samsung.android.scloud", 5);
        } catch (Exception e) {
            ExceptionLog.logException(e, "getCloudPackageInfo() : ", "SamsungCloudRPCSettingHelperFactory");
            return null;
        }
    }
}
