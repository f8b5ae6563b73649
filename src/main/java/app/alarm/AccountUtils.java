package app.alarm;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.provider.CalendarContract;
import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

import app.log2.Logger2;
import androidx.core.content.ContextCompat;
import app.sync.GarroVoUtils;
import app.util4.BooleanLog;
import app.util4.IntLog;
import com.samsung.android.app.reminder.base.utils.FeatureUtils2;
import com.samsung.android.app.reminder.base.utils.PermissionUtil;

import kotlin.Unit;

/**
 * Static helpers for account state and for the preferences that store it.
 */
public abstract class AccountUtils {
    public static MutableState createState() {
        return SnapshotStateKt.mutableStateOf(Unit.INSTANCE, SnapshotStateKt.neverEqualPolicy());
    }

    public static Intent createAlarmReceiverIntent(Context context) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(context, "com.samsung.android.app.reminder.ui.alarm.receiver.AlarmReceiver"));
        return intent;
    }

    public static String getGraphAccountName(Context ctx) {
        // Returns an empty string when ctx is null or the feature check fails, so callers never
        // get null from here.
        if (ctx != null && FeatureUtils2.isFeatureAllowedNotLegacy(ctx)) {
            String value = ctx.getSharedPreferences("common", Context.MODE_PRIVATE)
                    .getString("graph_account_name", "");
            return value;
        }
        return "";
    }

    public static Account getSamsungAccount(Context context) {
        // Returns null when no manager is available, when no account matches, or when access is
        // denied.
        AccountManager mgr = AccountManager.get(context);
        if (mgr == null) {
            return null;
        }
        try {
            Account[] accounts = mgr.getAccountsByType("com.osp.app.signin");

            if (accounts.length > 0) {
                // With several matching accounts, only the first one is used.
                return accounts[0];
            } else {
                return null;
            }
        } catch (SecurityException se) {
            Logger2.logErrorWithThrowable(
                    "AccountUtils",
                    "getSamsungAccount: SecurityException of account",
                    se
            );
            return null;
        }
    }

    public static String getSamsungAccountId(Context ctx) {
        // Same lookup as getSamsungAccount, but returns only the account name.
        AccountManager mgr = AccountManager.get(ctx);
        if (mgr == null) {
            return null;
        }
        try {
            Account[] accounts = mgr.getAccountsByType("com.osp.app.signin");
            if (accounts.length > 0) {
                return accounts[0].name;
            } else {
                return null;
            }
        } catch (SecurityException e) {
            Logger2.logError("AccountUtils", "SE on getSamsungAccountId");
            return null;
        }
    }

    public static Intent createSamsungSignInIntent(Context ctx) {
        Intent intent = new Intent("com.msc.action.samsungaccount.SIGNIN_POPUP");
        intent.putExtra("OSP_VER", "OSP_02");
        intent.putExtra("MODE", "ADD_ACCOUNT");
        intent.putExtra("client_id", "YOUR_CLIENT_ID");
        intent.putExtra("client_secret", "");
        intent.putExtra("mypackage", ctx.getPackageName());
        return intent;
    }

    /**
     * Clears the token and user id and resets the child flag in the account_info preferences.
     */
    public static void initAccountInfo(Context ctx) {
        Logger2.logDebug("AccountUtils", "initAccountInfo for accessToken");
        android.content.SharedPreferences.Editor editor = ctx.getSharedPreferences("account_info", Context.MODE_PRIVATE).edit();
        editor.putString("access_token", null);
        editor.putString("user_id", null);
        editor.putBoolean("is_child_account", false).apply();
        editor.apply();
    }

    public static final void resetState(final MutableState value) {
        value.setValue(Unit.INSTANCE);
    }

    public static boolean hasCalendarAccount(Context context) {
        final Context ctx = context;
        // Both calendar read and write permissions must be granted, or the result is false without
        // a query.
        ArrayMap permissionGroupMap = PermissionUtil.permissionGroupMap;
        int read = ContextCompat.checkSelfPermission(ctx, "android.permission.READ_CALENDAR");

        if (read != 0 || ContextCompat.checkSelfPermission(ctx, "android.permission.WRITE_CALENDAR") != 0) {
            Logger2.logDebug("AccountUtils", "calendar permission is not allowed");
            return false;
        }

        // True only when at least one calendar carries the queried sync account type.
        ContentResolver resolver = ctx.getContentResolver();
        Cursor cursor = resolver.query(
                CalendarContract.Calendars.CONTENT_URI,
                new String[]{"_id"},
                "_sync_account_type=?",
                new String[]{"com.samsung.android.exchange"},
                null
        );

        boolean result = false;

        // A null cursor counts as no account.
        if (cursor != null) {
            int count;

            try {
                if (cursor.getCount() != 0) {
                    count = 1;
                } else {
                    count = 0;
                }
                result = count != 0;
            } catch (Throwable th) {
                try {
                    cursor.close();
                } catch (Throwable close) {
                    th.addSuppressed(close);
                }
                throw th;
            }
        }

        if (cursor != null) {
            cursor.close();
        }

        return result;
    }

    public static boolean hasGraphAccount(Context ctx) {
        // An empty or missing stored name means there is no graph account.
        return !TextUtils.isEmpty(getGraphAccountName(ctx));
    }

    public static boolean isSamsungAccountLoggedIn(Context context) {
        // A SecurityException is treated as logged out.
        AccountManager mgr = AccountManager.get(context);
        String type = "com.osp.app.signin";

        int count;

        try {
            count = mgr.getAccountsByType(type).length;
        } catch (SecurityException e) {
            Logger2.logError("AccountUtils", "SE on isSamsungAccountLoggedIn");
            return false;
        }

        return count > 0;
    }


    public static void setAccessTokenResult(int result, Context context) {
        IntLog.logInt(result, "setAccessTokenResult ", "AccountUtils");
        SharedPreferences.Editor editor = context.getSharedPreferences("sa_access_token_result", Context.MODE_PRIVATE).edit();
        editor.putInt("access_token_result", result).apply();
    }

    /**
     * Writes to the same graph_account_name key that getGraphAccountName reads.
     */
    public static void setGraphAccountName(Context context, String name) {
        GarroVoUtils.getCommonPreferences(context).edit()
                .putString("graph_account_name", name).apply();
    }

    /**
     * Stores the login details, empties the access token and marks the token as not expired.
     */
    public static void updateAccountInfo(Context ctx, String loginId, String userId, String apiServerUrl, String ccGroup, boolean isChild) {
        BooleanLog.logBoolean("updateAccountInfo, isChildAccount ", "AccountUtils", isChild);
        SharedPreferences sp = ctx.getSharedPreferences("account_info", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("access_token", "");
        editor.putString("login_id", loginId);
        editor.putString("user_id", userId);
        editor.putString("api_server_url", apiServerUrl);
        editor.putString("cc", ccGroup);
        editor.putBoolean("is_child_account", isChild).apply();
        editor.putBoolean("token_expired", false).apply();
        editor.apply();
    }

}
