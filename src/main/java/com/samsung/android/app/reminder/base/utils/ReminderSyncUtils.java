/*
 * Wraps calls to the reminder content provider's command URI for sync status, sync settings and
 * sync requests. It also decides, from the device country and stored account data, whether an
 * account can be used. callProvider is the shared path: it returns the provider's Bundle, or null
 * when the call throws, and each getter turns a null reply into false. requestSync makes its own
 * call and logs failures the same way.
 */
package com.samsung.android.app.reminder.base.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.SemSystemProperties;
import android.text.TextUtils;

import app.log2.AppLogger;
import app.log2.PackageUtils;
import signin.SignInHelper;
import reminder.data.ReminderProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class ReminderSyncUtils {
    public static Bundle callProvider(Context context, String method, Bundle bundle) {
        try {
            return context.getContentResolver().call(ReminderProvider.commandUri, method, null, bundle);
        } catch (Exception e10) {
            AppLogger.logWarn("BaseSyncUtils", "[callProvider] Failed: " + e10);
            return null;
        }
    }

    /**
     * A reply without the sync_enabled key counts as enabled, while isSyncEnabled defaults to
     * false. A failed call gives false in both.
     */
    public static boolean isGarroVoEnabled(Context context) {
        Bundle callProvider = callProvider(context, "get_graph_sync_status", null);
        return callProvider != null ? callProvider.getBoolean("sync_enabled", true) : false;
    }

    public static boolean isSyncEnabled(Context context) {
        Bundle callProvider = callProvider(context, "get_sync_status", null);
        if (callProvider != null) {
            return callProvider.getBoolean("sync_enabled", false);
        }
        return false;
    }

    /**
     * Returns true when the device's country ISO code matches the country of any listed locale, or
     * when isVzwSalesCode holds. Otherwise it returns true only if the stored cc equals "CHN",
     * ignoring case, or digital legacy mode is on.
     */
    public static boolean canUseAccount(Context context) {
        String countryIso = SemSystemProperties.get("ro.csc.countryiso_code");
        ArrayList countries = new ArrayList();
        for (DefaultOffLocale$CountryCode countryCode : (List<DefaultOffLocale$CountryCode>) CountryCodes.countryCodes) {
            countries.add(countryCode.getLocale().getCountry());
        }
        if (!countries.contains(countryIso) && !FeatureUtils2.isVzwSalesCode()) {
            AppLogger.logDebug("AccountUtils", "getAccountInfo");
            // Reads the stored account info; only the country code is checked below.
            HashMap hashMap = new HashMap();
            SharedPreferences sharedPreferences = context.getSharedPreferences("account_info", Context.MODE_PRIVATE);
            hashMap.put("access_token", sharedPreferences.getString("access_token", null));
            hashMap.put("login_id", sharedPreferences.getString("login_id", null));
            hashMap.put("user_id", sharedPreferences.getString("user_id", null));
            hashMap.put("api_server_url", sharedPreferences.getString("api_server_url", null));
            hashMap.put("cc", sharedPreferences.getString("cc", null));
            hashMap.put("is_child_account", String.valueOf(sharedPreferences.getBoolean("is_child_account", false)));
            String currentCc = (String) hashMap.get("cc");
            if (TextUtils.isEmpty(currentCc)) {
                currentCc = "";
            }
            // An empty cc makes the first test true, so the result is false unless digital legacy
            // mode is on. A cc of "chn" fails the first test, skips the return and reaches true.
            if ((!TextUtils.isEmpty(currentCc) ? !"CHN".equalsIgnoreCase(currentCc) : true) && !FeatureUtils2.isDigitalLegacyMode(context)) {
                return false;
            }
        }
        return true;
    }

    public static boolean isGarroVoWifiOnly(Context context) {
        Bundle callProvider = callProvider(context, "get_graph_sync_status", null);
        return callProvider != null ? callProvider.getBoolean("sync_wifi_only", false) : false;
    }

    /**
     * True only when isFeatureEnabled is false, SignInHelper is not restricted and the
     * com.osp.app.signin package is installed.
     */
    public static boolean isSignInAppAvailable(Context context) {
        return (FeatureUtils2.isFeatureEnabled() || SignInHelper.INSTANCE.isRestricted() || !PackageUtils.isPackageInstalled(context, "com.osp.app.signin")) ? false : true;
    }

    /**
     * The provider's reply is ignored, and a failed call is only logged by callProvider.
     */
    public static void setGarroVoEnabled(Context context, boolean z10) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("sync_enabled", z10);
        callProvider(context, "set_graph_sync_status", bundle);
    }

    /**
     * The flags map in this order: z10 to sync_start, z11 to need_request_access_token, z12 to
     * sync_start_force, z13 to sync_category, z14 to sync_reminder, z15 to use_sync_adapter.
     * Exceptions from the provider are logged and not rethrown.
     */
    public static void requestSync(ContentResolver contentResolver, boolean z10, boolean z11, boolean z12, boolean z13, boolean z14, boolean z15) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("sync_start", z10);
        bundle.putBoolean("sync_start_force", z12);
        bundle.putBoolean("need_request_access_token", z11);
        bundle.putBoolean("sync_category", z13);
        bundle.putBoolean("sync_reminder", z14);
        bundle.putBoolean("use_sync_adapter", z15);
        try {
            contentResolver.call(ReminderProvider.commandUri, "request_sync", null, bundle);
        } catch (Exception e10) {
            AppLogger.logWarn("BaseSyncUtils", "[callProvider] Failed: " + e10);
        }
    }
}
