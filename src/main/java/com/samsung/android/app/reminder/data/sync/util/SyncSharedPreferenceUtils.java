/*
 * Stores and reads sync state in Android SharedPreferences: last-sync times, page and delta
 * tokens, retry counts, storage and usage figures, policy values and the sync on/off switch. Most
 * accessors take the preferences file name as a parameter, so the same keys can live in separate
 * files chosen by the caller, while the rest use fixed file names. Every write goes through
 * apply(), so it is visible in memory at once and reaches disk later. setSyncEnable ties the
 * stored switch to the cloud setting helper and to the platform's automatic and periodic sync, and
 * checkAccountChanged wipes account-bound files when the account name differs from the stored one.
 */
package com.samsung.android.app.reminder.data.sync.util;

import app.log2.Logger2;

import android.accounts.Account;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;

import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ListBuilderHelper;
import com.samsung.android.app.reminder.base.sync.SamsungCloudRPCSettingHelper;
import com.samsung.android.app.reminder.base.utils.ReminderSyncUtils;
import com.samsung.android.app.reminder.base.utils.FeatureUtils2;

import app.alarm.AccountUtils;

import app.cloudsync.SamsungAccountHelper;
import app.cloudsync.CloudRPCSettingHelper;
import app.cloudsync.CloudRPCSettingHelperFactory;

import strings.StringUtils;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Holds no instance state; every method is static and opens the named preferences file on each
 * call, so a value written by one method is read back by the next.
 */
public class SyncSharedPreferenceUtils {
    /**
     * Constants named NAME are preferences file names and those named PROPERTY are keys inside
     * them; many methods spell the same strings as literals, so changing a value here means
     * changing those literals too.
     */
    private static final String SHARED_PREFERENCES_NAME_CATEGORY = "sync_shared_data_for_space_category";
    public static final String SHARED_PREFERENCES_NAME_GRAPH_SYNC_SETTING = "graph_sync_shared_data_basic_setting";
    public static final String SHARED_PREFERENCES_NAME_GRAPH_SYNC_TOKEN = "graph_sync_shared_data_token";
    private static final String SHARED_PREFERENCES_NAME_REMINDER = "sync_shared_data_for_reminder";
    public static final String SHARED_PREFERENCES_NAME_SYNC_SETTING = "sync_shared_data_basic_setting";
    private static final String SHARED_PREFERENCES_NAME_SYNC_STORAGE_STATE = "sync_storage_state";
    private static final String SHARED_PREFERENCES_PROPERTY_CATEGORY_LAST_SYNC_RESULT = "category_last_sync_result";
    private static final String SHARED_PREFERENCES_PROPERTY_CLOUD_CATEGORY_LAST_SYNC_TIME = "cloud_category_lastSyncTime";
    private static final String SHARED_PREFERENCES_PROPERTY_CLOUD_CATEGORY_PAGE_TOKE = "cloud_category_pageToken";
    private static final String SHARED_PREFERENCES_PROPERTY_CLOUD_LAST_SYNC_TIME = "cloud_lastSyncTime";
    private static final String SHARED_PREFERENCES_PROPERTY_CLOUD_PAGE_TOKE = "cloud_pageToken";
    public static final String SHARED_PREFERENCES_PROPERTY_GRAPH_ACCOUNT_SIGN_IN = "graph_signin";
    public static final String SHARED_PREFERENCES_PROPERTY_GRAPH_CATEGORY_LAST_SYNC_TOKEN = "graph_category_lastSyncToken";
    /**
     * An optionId is appended to this prefix, giving one id-set key per option, as in the getter
     * and setter for the id set.
     */
    public static final String SHARED_PREFERENCES_PROPERTY_GRAPH_LAST_SYNC_ID_LIST_BY_SKIP_TOKEN_PREFIX = "graph_lastSyncIdListBySkipToken_";
    /**
     * An optionId is appended to this prefix, giving one skip-token key per option.
     */
    public static final String SHARED_PREFERENCES_PROPERTY_GRAPH_LAST_SYNC_SKIP_TOKEN_PREFIX = "graph_lastSyncSkipToken_";
    public static final String SHARED_PREFERENCES_PROPERTY_GRAPH_LAST_SYNC_TOKEN = "graph_lastSyncToken";
    private static final String SHARED_PREFERENCES_PROPERTY_GRAPH_LOCAL_LAST_SYNC_TIME = "graph_local_lastSyncTime";
    private static final String SHARED_PREFERENCES_PROPERTY_ICS_ON = "is_ics_on";
    private static final String SHARED_PREFERENCES_PROPERTY_LOCAL_CATEGORY_LAST_SYNC_TIME = "local_category_lastSyncTime";
    private static final String SHARED_PREFERENCES_PROPERTY_LOCAL_LAST_SYNC_TIME = "local_lastSyncTime";
    private static final String SHARED_PREFERENCES_PROPERTY_NEED_CATEGORY_COLD_START_AFTER_ACCOUNT_CHANGED = "need_category_cold_start_after_account_changed";
    private static final String SHARED_PREFERENCES_PROPERTY_NETWORK_RETRY_COUNT = "netwrok_retry_count";
    private static final String SHARED_PREFERENCES_PROPERTY_POLICY_GROUP_ID = "groupId";
    private static final String SHARED_PREFERENCES_PROPERTY_POLICY_IS_SUPPORT_CID = "isSupportCid";
    private static final String SHARED_PREFERENCES_PROPERTY_POLICY_SERVICE_ID = "serviceId";
    private static final String SHARED_PREFERENCES_PROPERTY_POLICY_UPDATED_TIME = "policyUpdatedTime";
    private static final String SHARED_PREFERENCES_PROPERTY_REMINDER_LAST_SYNC_RESULT = "reminder_last_sync_result";
    private static final String SHARED_PREFERENCES_PROPERTY_SYNCED_ACCOUNT = "synced_account";
    private static final String SHARED_PREFERENCES_PROPERTY_SYNC_ON = "is_sync_on";
    private static final String SHARED_PREFERENCES_PROPERTY_SYNC_WIFI_ONLY = "is_wifi_only";
    private static final String SHARED_PREFERENCES_SYNC_NOT_ENOUGH_STORAGE = "sync_not_enough_storage";
    private static final String SHARED_PREFERENCES_SYNC_NOT_ENOUGH_STORAGE_NOTIFY_TIME = "sync_not_enough_storage_notify_time";
    public static final String SHARED_PREFERENCES_SYNC_USAGE_TOTAL = "sync_usage_total";
    public static final String SHARED_PREFERENCES_SYNC_USAGE_USED = "sync_usage_used";
    private static final String SHARED_PREFERENCES_TITLE_SAMSUNG_PUSH_REG_ID = "samsungPushRegID";
    private static final String TAG = "Sync-SyncSharedPreferenceUtils";
    /**
     * Encoding of the int under is_sync_on: 0 means never set and is also what a missing key reads
     * as, 1 means enabled, 2 means disabled.
     */
    private static final int SYNC_NEVER_SET = 0;
    private static final int SYNC_ENABLED = 1;
    private static final int SYNC_DISABLED = 2;

    /**
     * Sends the switch to the cloud setting helper the factory builds; setEnabled runs before
     * connect(). setSyncEnable calls this on a worker thread when it is itself on the main thread.
     */
    private static void applySyncEnable(Context context, boolean enabled) {
        CloudRPCSettingHelper settingHelper = CloudRPCSettingHelperFactory.createHelper(context);
        settingHelper.setEnabled(enabled);
        settingHelper.connect();
    }

    /**
     * Compares the given account name with the one stored in the reminder file and, on any
     * difference, wipes the account-bound files, records the new name and copies the current
     * access token into expiredAccessToken.
     */
    public static void checkAccountChanged(Context context, String accountChanged) {
        // A null or empty name returns early, leaving stored data and the remembered account as
        // they are.
        if (accountChanged == null || accountChanged.isEmpty()) {
            Logger2.logInfo(TAG, "checkAccountChanged accountName is empty");
            return;
        }
        // With nothing stored this reads an empty string, which never equals the non-empty name
        // checked above, so the first account seen also triggers the wipe.
        String previousAccount = getSyncedAccount(context, SHARED_PREFERENCES_NAME_REMINDER);
        if (!accountChanged.equals(previousAccount)
                ) {
            // Must run before setSyncedAccount: synced_account lives in the reminder file that
            // this clears, so reversing the order would erase the new name just written.
            clearSyncDataByAccountChanged(context);
            // Copies the static accessToken into expiredAccessToken on SamsungAccountHelper.
            SamsungAccountHelper.expiredAccessToken = SamsungAccountHelper.accessToken;
            setSyncedAccount(context, SHARED_PREFERENCES_NAME_REMINDER, accountChanged);
        }
    }

    /**
     * True while the stored count is 0, 1 or 2; after three calls to updateNetworkRetryCount the
     * count is 3 and this returns false until clearNetworkRetryCount resets it.
     */
    public static boolean checkNetworkRetryCount(Context context, String prefixGraph) {
        return context.getSharedPreferences(prefixGraph, Context.MODE_PRIVATE).getInt("netwrok_retry_count", 0) <= 2;
    }

    public static void clearAllGraphLastSyncToken(Context context, String prefixGraph) {
        Logger2.logInfo(TAG, "clearAllGraphLastSyncToken");
        // clear() drops every key in the file named by prefixGraph, not only tokens, so anything
        // else a caller keeps in that file is removed too.
        context.getSharedPreferences(prefixGraph, Context.MODE_PRIVATE).edit().clear().apply();
    }

    public static void clearGraphLastSyncToken(Context context, String prefixGraph, String optionId) {
        // Removes the key equal to optionId itself, the same key setGraphLastSyncToken writes when
        // passed that id as lastSyncTokenType and getGraphLastSyncToken reads.
        context.getSharedPreferences(prefixGraph, Context.MODE_PRIVATE).edit().remove(optionId).apply();
    }

    public static void clearNeedCategoryColdStartAfterAccountChanged(Context context) {
        // Writes false instead of removing the key; reads give the same result either way, since
        // the getter's default is also false.
        context.getSharedPreferences(SHARED_PREFERENCES_NAME_CATEGORY, Context.MODE_PRIVATE).edit().putBoolean("need_category_cold_start_after_account_changed", false).apply();
    }

    public static void clearNetworkRetryCount(Context context, String prefixGraph) {
        context.getSharedPreferences(prefixGraph, Context.MODE_PRIVATE).edit().putInt("netwrok_retry_count", 0).apply();
    }

    /**
     * Empties the reminder file (including synced_account), the category file and the push
     * registration file.
     */
    private static void clearSyncDataByAccountChanged(Context context) {
        context.getSharedPreferences(SHARED_PREFERENCES_NAME_REMINDER, Context.MODE_PRIVATE).edit().clear().apply();
        // SharedPreferences.Editor applies clear() before any puts in the same edit, whatever the
        // call order, so the cold-start flag set here survives the clear.
        context.getSharedPreferences(SHARED_PREFERENCES_NAME_CATEGORY, Context.MODE_PRIVATE).edit().clear().putBoolean("need_category_cold_start_after_account_changed", true).apply();
        context.getSharedPreferences("samsungPushRegID", Context.MODE_PRIVATE).edit().clear().apply();
    }

    public static long getCloudCategoryLastSyncTime(Context context, String prefixSyncReminder) {
        // Returns 0 when no time was stored, for example right after an account change cleared the
        // file.
        return context.getSharedPreferences(prefixSyncReminder, Context.MODE_PRIVATE).getLong("cloud_category_lastSyncTime", 0L);
    }

    public static String getCloudCategoryPageToken(Context context, String prefixSyncReminder) {
        // Page tokens default to null when absent, while the graph tokens below default to an
        // empty string, so callers test these differently.
        return context.getSharedPreferences(prefixSyncReminder, Context.MODE_PRIVATE).getString("cloud_category_pageToken", null);
    }

    public static long getCloudLastSyncTime(Context context, String prefixSyncReminder) {
        return context.getSharedPreferences(prefixSyncReminder, Context.MODE_PRIVATE).getLong("cloud_lastSyncTime", 0L);
    }

    public static String getCloudPageToken(Context context, String prefixSyncReminder) {
        return context.getSharedPreferences(prefixSyncReminder, Context.MODE_PRIVATE).getString("cloud_pageToken", null);
    }

    public static boolean getGraphAccountSignIn(Context context, String prefixSyncGraphSetting) {
        return context.getSharedPreferences(prefixSyncGraphSetting, Context.MODE_PRIVATE).getBoolean("graph_signin", false);
    }

    public static String getGraphCategoryLastSyncToken(Context context, String prefixGraph) {
        return context.getSharedPreferences(prefixGraph, Context.MODE_PRIVATE).getString("graph_category_lastSyncToken", "");
    }

    public static String getGraphLastSyncSkipToken(Context context, String prefixGraph, String optionId) {
        // Key is the skip-token prefix plus optionId, the same key setGraphLastSyncSkipToken
        // writes.
        return context.getSharedPreferences(prefixGraph, Context.MODE_PRIVATE).getString("graph_lastSyncSkipToken_" + optionId, "");
    }

    public static String getGraphLastSyncToken(Context context, String prefixGraph, String optionId) {
        // Unlike the skip-token and id-set keys, optionId is used as the key itself with no
        // prefix.
        return context.getSharedPreferences(prefixGraph, Context.MODE_PRIVATE).getString(optionId, "");
    }

    public static Set<String> getGraphLastSyncedIdSetBySkipToken(Context context, String prefixGraph, String optionId) {
        // Returns an empty set when nothing is stored under the prefix-plus-optionId key.
        return context.getSharedPreferences(prefixGraph, Context.MODE_PRIVATE).getStringSet(StringUtils.concat(SHARED_PREFERENCES_PROPERTY_GRAPH_LAST_SYNC_ID_LIST_BY_SKIP_TOKEN_PREFIX, optionId), Collections.<String>emptySet());
    }

    public static long getGraphLocalLastSyncTime(Context context, String prefixSyncGraphSetting) {
        return context.getSharedPreferences(prefixSyncGraphSetting, Context.MODE_PRIVATE).getLong("graph_local_lastSyncTime", 0L);
    }

    public static long getLocalCategoryLastSyncTime(Context context, String prefixSyncReminder) {
        return context.getSharedPreferences(prefixSyncReminder, Context.MODE_PRIVATE).getLong("local_category_lastSyncTime", 0L);
    }

    public static long getLocalLastSyncTime(Context context, String prefixSyncReminder) {
        return context.getSharedPreferences(prefixSyncReminder, Context.MODE_PRIVATE).getLong("local_lastSyncTime", 0L);
    }

    public static long getNotEnoughStorageNotifyTime(Context context) {
        // Reads the fixed storage-state file; 0 until setNotEnoughStorageNotifyTime has stored a
        // time.
        return context.getSharedPreferences("sync_storage_state", Context.MODE_PRIVATE).getLong("sync_not_enough_storage_notify_time", 0L);
    }

    public static String getPolicyGroupId(Context context) {
        // The four policy getters read values written together by updateE2EEPolicy; before that
        // they give null, null, false and 0.
        return context.getSharedPreferences("sync_shared_data_basic_setting", Context.MODE_PRIVATE).getString("groupId", null);
    }

    public static boolean getPolicyIsSupportCid(Context context) {
        return context.getSharedPreferences("sync_shared_data_basic_setting", Context.MODE_PRIVATE).getBoolean("isSupportCid", false);
    }

    public static String getPolicyServiceId(Context context) {
        return context.getSharedPreferences("sync_shared_data_basic_setting", Context.MODE_PRIVATE).getString("serviceId", null);
    }

    public static long getPolicyUpdateTime(Context context) {
        return context.getSharedPreferences("sync_shared_data_basic_setting", Context.MODE_PRIVATE).getLong("policyUpdatedTime", 0L);
    }

    public static double getSyncUsageTotal(Context context, String prefixSyncGraphSetting) {
        // The value is stored as a long and widened to double on return; the usage getters give
        // 0.0 when unset.
        return context.getSharedPreferences(prefixSyncGraphSetting, Context.MODE_PRIVATE).getLong("sync_usage_total", 0L);
    }

    public static double getSyncUsageUsed(Context context, String prefixSyncGraphSetting) {
        return context.getSharedPreferences(prefixSyncGraphSetting, Context.MODE_PRIVATE).getLong("sync_usage_used", 0L);
    }

    public static String getSyncedAccount(Context context, String prefixSync) {
        return context.getSharedPreferences(prefixSync, Context.MODE_PRIVATE).getString("synced_account", "");
    }

    public static boolean getWiFiOnly(Context context, String prefixSyncGraphSetting) {
        SharedPreferences sp = context.getSharedPreferences(prefixSyncGraphSetting, Context.MODE_PRIVATE);
        // An explicitly stored choice wins, even if false; only when the key was never written
        // does the result come from FeatureUtils2.isDigitalLegacyMode.
        return sp.contains("is_wifi_only") ? sp.getBoolean("is_wifi_only", false) : FeatureUtils2.isDigitalLegacyMode(context);
    }

    public static boolean isICSEnable(Context context) {
        // Reads a fixed file, unlike the sync switch, which lives in the file the caller names.
        return context.getSharedPreferences("sync_shared_data_basic_setting", Context.MODE_PRIVATE).getBoolean("is_ics_on", false);
    }

    public static boolean isNeedCategoryColdStartAfterAccountChanged(Context context) {
        // Set to true by clearSyncDataByAccountChanged and back to false by
        // clearNeedCategoryColdStartAfterAccountChanged.
        return context.getSharedPreferences(SHARED_PREFERENCES_NAME_CATEGORY, Context.MODE_PRIVATE).getBoolean("need_category_cold_start_after_account_changed", false);
    }

    public static boolean isNotEnoughStorage(Context context) {
        return context.getSharedPreferences("sync_storage_state", Context.MODE_PRIVATE).getBoolean("sync_not_enough_storage", false);
    }

    public static boolean isSyncEnable(Context context, String prefixGraph) {
        int result = context.getSharedPreferences(prefixGraph, Context.MODE_PRIVATE).getInt("is_sync_on", 0);
        // True only for the stored value 1; both 0 (never set) and 2 (disabled) give false.
        return result != 0 && result == 1;
    }

    public static boolean isSyncNeverSet(Context context, String prefixGraph) {
        // Distinguishes a switch that was never written from one that was turned off, which
        // isSyncEnable cannot do since both read as false.
        return context.getSharedPreferences(prefixGraph, Context.MODE_PRIVATE).getInt("is_sync_on", 0) == 0;
    }

    public static boolean lastSyncStatus(Context context) {
        SharedPreferences preference = context.getSharedPreferences("sync_shared_data_basic_setting", Context.MODE_PRIVATE);
        // Both results default to true, so the combined status is false only when at least one of
        // them has been recorded as false.
        boolean categoryStatus = preference.getBoolean("category_last_sync_result", true);
        boolean reminderStatus = preference.getBoolean("reminder_last_sync_result", true);
        return categoryStatus && reminderStatus;
    }

    public static void setCloudCategoryLastSyncTime(Context context, String prefixSyncReminder, long cloudCategoryLastSyncTime) {
        context.getSharedPreferences(prefixSyncReminder, Context.MODE_PRIVATE).edit().putLong("cloud_category_lastSyncTime", cloudCategoryLastSyncTime).apply();
    }

    public static void setCloudCategoryPageToken(Context context, String prefixSyncReminder, String cloudCategoryLastPageToken) {
        context.getSharedPreferences(prefixSyncReminder, Context.MODE_PRIVATE).edit().putString("cloud_category_pageToken", cloudCategoryLastPageToken).apply();
    }

    public static void setCloudLastSyncTime(Context context, String prefixSyncReminder, long cloudReminderLastSyncTime) {
        context.getSharedPreferences(prefixSyncReminder, Context.MODE_PRIVATE).edit().putLong("cloud_lastSyncTime", cloudReminderLastSyncTime).apply();
    }

    public static void setCloudPageToken(Context context, String prefixSyncReminder, String cloudReminderLastPageToken) {
        context.getSharedPreferences(prefixSyncReminder, Context.MODE_PRIVATE).edit().putString("cloud_pageToken", cloudReminderLastPageToken).apply();
    }

    public static void setFalseSyncStatus(Context context) {
        SharedPreferences preference = context.getSharedPreferences("sync_shared_data_basic_setting", Context.MODE_PRIVATE);
        // Each flag is written with its own apply(); they are set back to true one at a time by
        // setTrueCategorySyncStatus and setTrueReminderSyncStatus, and lastSyncStatus turns true
        // only after both.
        preference.edit().putBoolean("category_last_sync_result", false).apply();
        preference.edit().putBoolean("reminder_last_sync_result", false).apply();
    }

    public static void setGraphAccountSignIn(Context context, String prefixSyncGraphSetting, boolean isSignIn) {
        context.getSharedPreferences(prefixSyncGraphSetting, Context.MODE_PRIVATE).edit().putBoolean("graph_signin", isSignIn).apply();
    }

    public static void setGraphCategoryLastSyncToken(Context context, String prefixGraph, String lastSyncToken) {
        context.getSharedPreferences(prefixGraph, Context.MODE_PRIVATE).edit().putString("graph_category_lastSyncToken", lastSyncToken).apply();
    }

    public static void setGraphLastSyncSkipToken(Context context, String prefixGraph, String optionId, String lastSyncSkipToken) {
        context.getSharedPreferences(prefixGraph, Context.MODE_PRIVATE).edit().putString("graph_lastSyncSkipToken_" + optionId, lastSyncSkipToken).apply();
    }

    public static void setGraphLastSyncToken(Context context, String prefixGraph, String lastSyncTokenType, String lastSyncToken) {
        context.getSharedPreferences(prefixGraph, Context.MODE_PRIVATE).edit().putString(lastSyncTokenType, lastSyncToken).apply();
    }

    public static void setGraphLastSyncedIdSetBySkipToken(Context context, String prefixGraph, String optionId, Set<String> ids) {
        context.getSharedPreferences(prefixGraph, Context.MODE_PRIVATE).edit().putStringSet(SHARED_PREFERENCES_PROPERTY_GRAPH_LAST_SYNC_ID_LIST_BY_SKIP_TOKEN_PREFIX + optionId, ids).apply();
    }

    public static void setGraphLocalLastSyncTime(Context context, String prefixSyncGraphSetting, long timeMillis) {
        context.getSharedPreferences(prefixSyncGraphSetting, Context.MODE_PRIVATE).edit().putLong("graph_local_lastSyncTime", timeMillis).apply();
    }

    public static void setICSEnable(Context context, boolean isSyncEnable) {
        SharedPreferences sp = context.getSharedPreferences("sync_shared_data_basic_setting", Context.MODE_PRIVATE);
        // Writes only when the stored value differs from the requested one.
        if (isICSEnable(context) != isSyncEnable) {
            sp.edit().putBoolean("is_ics_on", isSyncEnable).apply();
        }
    }

    public static void setLocalCategoryLastSyncTime(Context context, String prefixSyncReminder, long localCategoryLastSyncTime) {
        context.getSharedPreferences(prefixSyncReminder, Context.MODE_PRIVATE).edit().putLong("local_category_lastSyncTime", localCategoryLastSyncTime).apply();
    }

    public static void setLocalLastSyncTime(Context context, String prefixSyncReminder, long localReminderLastSyncTime) {
        context.getSharedPreferences(prefixSyncReminder, Context.MODE_PRIVATE).edit().putLong("local_lastSyncTime", localReminderLastSyncTime).apply();
    }

    public static void setNotEnoughStorage(Context context, boolean isNotEnoughStorage) {
        context.getSharedPreferences("sync_storage_state", Context.MODE_PRIVATE).edit().putBoolean("sync_not_enough_storage", isNotEnoughStorage).apply();
    }

    public static void setNotEnoughStorageNotifyTime(Context context, long notifyTime) {
        context.getSharedPreferences("sync_storage_state", Context.MODE_PRIVATE).edit().putLong("sync_not_enough_storage_notify_time", notifyTime).apply();
    }

    /**
     * Stores the sync switch in the file named by prefixGraph, optionally pushes it to the cloud
     * setting helper, then sets automatic sync and adds or removes the daily periodic sync for the
     * account. Nothing happens unless the value changes, was never set, or isForce is true.
     */
    public static void setSyncEnable(Context context, boolean isSyncEnable, boolean isForce, String prefixGraph, boolean isApiSync) {
        SharedPreferences sp = context.getSharedPreferences(prefixGraph, Context.MODE_PRIVATE);
        // Read before any write below, so it reflects the state before this call.
        boolean oldValue = isSyncEnable(context, prefixGraph);
        // Example: nothing stored (0) and isSyncEnable false gives oldValue false, equal to the
        // request, but isSyncNeverSet is true, so 2 is still written and periodic sync removed.
        if (oldValue != isSyncEnable || isSyncNeverSet(context, prefixGraph) || isForce) {
            Logger2.logInfo(TAG, "setSyncEnable " + oldValue + " " + isSyncEnable + " " + isForce);
            SamsungCloudRPCSettingHelper.HelperType helperType = CloudRPCSettingHelperFactory.getHelperType(context);
            // The cloud setting helper is touched only for API-initiated changes and only with the
            // V2 or LIB helper types; other types skip straight to the stored switch.
            if (isApiSync && ((SamsungCloudRPCSettingHelper.HelperType.V2.equals(helperType)) || (SamsungCloudRPCSettingHelper.HelperType.LIB.equals(helperType)))) {
                Runnable applyTask = () -> applySyncEnable(context, isSyncEnable);
                // Keep the setting call off the main thread
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    // A new single-thread executor is made for each call from the main thread and
                    // is shut down once the task is queued, so its thread ends after the task.
                    ExecutorService executor = Executors.newSingleThreadExecutor();
                    executor.execute(applyTask);
                    executor.shutdown();
                } else {
                    // Off the main thread the task runs inline, so the cloud setting is applied
                    // before the preference below is written.
                    applyTask.run();
                }
            }
            // The preference is written before the account lookup, so it is updated even when no
            // account exists and the platform sync settings stay unchanged.
            if (isSyncEnable) {
                sp.edit().putInt("is_sync_on", 1).apply();
            } else {
                sp.edit().putInt("is_sync_on", 2).apply();
            }
            // Passed as the sync authority in the ContentResolver calls below.
            String account = "com.samsung.android.app.reminder";
            Account samsungAccount = AccountUtils.getSamsungAccount(context);
            // With no account there is nothing to register periodic or automatic sync against, so
            // the method stops after storing the switch.
            if (samsungAccount == null) {
                Logger2.logInfo(TAG, "setSyncEnable samsungAccount is null");
                return;
            }
            // Turns the platform's automatic sync for this account and authority on or off to
            // match the stored switch.
            ContentResolver.setSyncAutomatically(samsungAccount, account, isSyncEnable);
            if (isSyncEnable) {
                Logger2.logInfo(TAG, "addPeriodicSync");
                Bundle extras = new Bundle();
                extras.putString("request_from", "PERIODIC");
                extras.putString("target", "category,reminder");
                // The period is in seconds: 86400 s is 24 hours, so one periodic sync a day
                // targets both category and reminder.
                ContentResolver.addPeriodicSync(samsungAccount, account, extras, 86400L);
                return;
            }
            Logger2.logInfo(TAG, "removePeriodicSync");
            // removePeriodicSync matches entries by account, authority and extras, so these extras
            // must equal those passed to addPeriodicSync or the daily sync stays registered.
            Bundle extras2 = new Bundle();
            extras2.putString("request_from", "PERIODIC");
            extras2.putString("target", "category,reminder");
            ContentResolver.removePeriodicSync(samsungAccount, account, extras2);
            return;
        }
    }

    public static void setSyncUsageTotal(Context context, String prefixSyncGraphSetting, long syncUsageTotal) {
        context.getSharedPreferences(prefixSyncGraphSetting, Context.MODE_PRIVATE).edit().putLong("sync_usage_total", syncUsageTotal).apply();
    }

    public static void setSyncUsageUsed(Context context, String prefixSyncGraphSetting, long syncUsageUsed) {
        context.getSharedPreferences(prefixSyncGraphSetting, Context.MODE_PRIVATE).edit().putLong("sync_usage_used", syncUsageUsed).apply();
    }

    private static void setSyncedAccount(Context context, String prefixSync, String syncedAccount) {
        context.getSharedPreferences(prefixSync, Context.MODE_PRIVATE).edit().putString("synced_account", syncedAccount).apply();
    }

    public static void setTrueCategorySyncStatus(Context context) {
        context.getSharedPreferences("sync_shared_data_basic_setting", Context.MODE_PRIVATE).edit().putBoolean("category_last_sync_result", true).apply();
    }

    public static void setTrueReminderSyncStatus(Context context) {
        context.getSharedPreferences("sync_shared_data_basic_setting", Context.MODE_PRIVATE).edit().putBoolean("reminder_last_sync_result", true).apply();
    }

    public static void setWiFiOnly(Context context, boolean isOnlyWiFi, String prefixSyncGraphSetting) {
        context.getSharedPreferences(prefixSyncGraphSetting, Context.MODE_PRIVATE).edit().putBoolean("is_wifi_only", isOnlyWiFi).apply();
    }

    public static void updateE2EEPolicy(Context context, long updatedTime, String groupId, String serviceId, boolean isSupportCid) {
        SharedPreferences sp = context.getSharedPreferences("sync_shared_data_basic_setting", Context.MODE_PRIVATE);
        // Each value is written through its own editor and apply(), so the four are committed one
        // after another rather than in a single edit.
        sp.edit().putLong("policyUpdatedTime", updatedTime).apply();
        sp.edit().putString("groupId", groupId).apply();
        sp.edit().putString("serviceId", serviceId).apply();
        sp.edit().putBoolean("isSupportCid", isSupportCid).apply();
    }

    public static void updateNetworkRetryCount(Context context, String prefixGraph) {
        SharedPreferences sp = context.getSharedPreferences(prefixGraph, Context.MODE_PRIVATE);
        // Reads the current count (0 when absent) and stores it plus one, so the first call leaves
        // 1.
        sp.edit().putInt("netwrok_retry_count", sp.getInt("netwrok_retry_count", 0) + 1).apply();
    }

    public static boolean updateSyncDefaultValue(Context context, String prefixSyncGraphSetting) {
        // Sync defaults to enabled exactly when ReminderSyncUtils.canUseAccount returns false.
        boolean isSyncEnable = !ReminderSyncUtils.canUseAccount(context);
        ListBuilderHelper.logFlag("updateSyncDefaultValue set ", TAG, isSyncEnable);
        // Forced, so the value is written even if unchanged; isApiSync is false, so the cloud
        // setting helper is skipped while the stored switch and the platform sync settings are
        // still updated.
        setSyncEnable(context, isSyncEnable, true, prefixSyncGraphSetting, false);
        return isSyncEnable;
    }
}
