/*
 * Works out, once per instance, an E2EE device type code and keeps it in a final field that the
 * getter only reads and logs. With a null helper the code stays 0. Otherwise, on OneUI 5.1.1 or
 * later, finding the kmxservice package gives 1. If that check leaves 0, a keystore check can give
 * 2 when the key type contains "sak" and the device is not a JDM model. Failures in either check
 * are logged and leave the value at 0.
 */
package kmx.deviceinfo;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.samsung.android.feature.SemFloatingFeature;
import com.samsung.android.kmxservice.sdk.util.SakKeyHelper;
import android.os.SemSystemProperties;

import app.speech.LanguagePackRequester;
import logging.LogUtil;

public final class DeviceInfoManager {
    public final int e2eeDeviceType;
    public final SakKeyHelper sdkInfo;

    public DeviceInfoManager(SakKeyHelper sdkInfo) {
        // Holds the result under construction: 0 for none, 1 for the service package, 2 for the
        // keystore route. It is copied into the final field only at the end.
        int i = 0;
        this.sdkInfo = sdkInfo;
        if (sdkInfo != null) {
            // An unset property reads as 0, so devices without a OneUI version skip the package
            // check and go straight to the keystore check.
            if (SemSystemProperties.getInt("ro.build.version.oneui", 0) < 50101) {
                LogUtil.info("DeviceInfoManagementImpl", "[getE2EEDeviceType] OneUI version is lower than 5.1.1");
            } else {
                Context context = LanguagePackRequester.requestSender.context;
                PackageManager packageManager = context.getPackageManager();
                try {
                    // PackageManager throws NameNotFoundException when the package is not
                    // installed. The catch below then logs it and leaves i at 0.
                    ApplicationInfo applicationInfo = packageManager.getPackageInfo("com.samsung.android.kmxservice", 128).applicationInfo;
                    // A missing or disabled application entry still gives 1 if the package name
                    // appears among the installed packages. If the scan does not find it, i stays
                    // 0.
                    if (applicationInfo == null || !applicationInfo.enabled) {
                        int count = 0;
                        for (PackageInfo packageInfo : packageManager.getInstalledPackages(0)) {
                            // The count is only the package's position in the scan, used for the
                            // log line.
                            count++;
                            if (packageInfo.packageName.equals("com.samsung.android.kmxservice")) {
                                LogUtil.info("DeviceInfoManagementImpl", "PKG [" + count + "] :" + packageInfo.packageName);
                                i = 1;
                                break;
                            }
                        }
                    } else {
                        Log.d("KMX|DeviceInfoManagementImpl", "appInfo was found");
                        i = 1;
                    }
                } catch (Exception e) {
                    LogUtil.error("DeviceInfoManagementImpl", "[E] E2EEDeviceType |" + e.getMessage());
                    e.printStackTrace();
                }
            }
            // Without a usable KMX service, fall back to the keystore type check
            if (i == 0) {
                try {
                    String manufacturingType = "";
                    // The manufacturing type is read only when ro.build.version.sep is set; otherwise it stays
                    // empty and never matches "jdm".
                    if (SemSystemProperties.getInt("ro.build.version.sep", 0) > 0) {
                        manufacturingType = SemFloatingFeature.getInstance().getString("SEC_FLOATING_FEATURE_COMMON_CONFIG_DEVICE_MANUFACTURING_TYPE");
                    }
                    if ("jdm".equals(manufacturingType)) {
                        LogUtil.info("DeviceInfoManagementImpl", "[getE2EEDeviceType] : JDM model");
                    } else if (SemSystemProperties.get("ro.security.keystore.keytype").contains("sak") && SemSystemProperties.getInt("ro.product.first_api_level", Build.VERSION.SDK_INT) >= 28) {
                        LogUtil.info("DeviceInfoManagementImpl", "[E2EE] SDK LEVEL:" + Build.VERSION.SDK_INT);
                        i = 2;
                    }
                } catch (Exception e2) {
                    LogUtil.error("DeviceInfoManagementImpl", "[E] E2EEDeviceType No FloatingFeature |" + e2.getMessage());
                    e2.printStackTrace();
                }
            }
        }
        this.e2eeDeviceType = i;
        LogUtil.info("DeviceInfoManagementImpl", "[DeviceInfoManagementImpl] : " + this.e2eeDeviceType);
    }

    /**
     * Each call logs a fixed SDK label and the cached value, and never recomputes it.
     */
    public final int getE2eeDeviceType() {
        LogUtil.info("DeviceInfoManagementImpl", "KmxSdk v2.0.4-release");
        LogUtil.info("DeviceInfoManagementImpl", "[getE2EEDeviceType] : " + this.e2eeDeviceType);
        return this.e2eeDeviceType;
    }
}
