/*
 * Decides whether push delivery is still needed by Samsung Cloud sync or by the graph
 * subscription, and registers or unregisters through RegisterSmp. The SMP push type and token are
 * mirrored into PushDataPreference and refreshed on every hasPushToken call. subscriptionGraph
 * builds a GarroVoRunnerImpl from local, server and error-handler objects and runs its
 * subscription check under a shared lock.
 */
package com.samsung.android.app.reminder.data.sync;

import app.reminder.sync.LocalDataSource;

import app.dornera.GarroVoRunnerImpl;

import app.log2.Logger2;

import android.content.Context;
import android.text.TextUtils;

import app.alarm.AccountUtils;
import app.sync2.GraphApiClientHolder;
import app.push2.SmpAppLifecycle;
import com.samsung.android.app.reminder.base.utils.FeatureUtils2;
import com.samsung.android.app.reminder.data.dornera.exception.AppContextHolder;
import com.samsung.android.app.reminder.data.sync.push.PushDataPreference;
import com.samsung.android.app.reminder.data.sync.push.RegisterSmp;
import com.samsung.android.app.reminder.data.sync.util.SyncSharedPreferenceUtils;
import com.samsung.android.sdk.smp.SmpException$IllegalStateException;
import com.samsung.android.sdk.smp.SmpException$NullArgumentException;

public class SamsungPushUtil {

  private static final String TAG = "Sync-SamsungPushUtil";

  /**
   * Refreshes the cached values from SMP first, then requires both the stored type and the stored
   * token to be non-empty.
   */
  public static boolean hasPushToken(Context context) {
    updatePushToken(context);
    return !TextUtils.isEmpty(PushDataPreference.getPushType(context)) &&
        !TextUtils.isEmpty(PushDataPreference.getPushToken(context));
  }

  private static boolean isGlobalSyncOn(Context context) {
    return FeatureUtils2.isSyncEnabled(context);
  }

  private static boolean isGarroVoOn(Context context) {
    return SyncSharedPreferenceUtils.isSyncEnable(context, "graph_sync_shared_data_basic_setting");
  }

  private static boolean isSyncOn(Context context) {
    return SyncSharedPreferenceUtils.isSyncEnable(context, "sync_shared_data_basic_setting");
  }

  /**
   * True only with a non-empty graph account name, the graph sync preference enabled and global
   * sync enabled.
   */
  public static boolean needGraphSubscriptionActivate(Context context) {
    return !TextUtils.isEmpty(AccountUtils.getGraphAccountName(context)) && isGarroVoOn(context)
        && isGlobalSyncOn(context);
  }

  public static boolean needPushActivate(Context context) {
    return needSamsungCloudPushActivate(context) || needGraphSubscriptionActivate(context);
  }

  /**
   * True only when a Samsung account is logged in and both the basic sync preference and global
   * sync are on.
   */
  public static boolean needSamsungCloudPushActivate(Context context) {
    return samsungAccountLogedIn(context) && isSyncOn(context) && isGlobalSyncOn(context);
  }

  /**
   * Leaves the registration in place while either cloud still needs push. For example, with graph
   * sync active but Samsung Cloud sync off, nothing is unregistered.
   */
  public static void requestDeregistration(Context context) {
    Logger2.logDebug(TAG, "requestDeregistration() ");
    if (needPushActivate(context)) {
      Logger2.logDebug(TAG, "some cloud need push");
      return;
    }
    RegisterSmp.unregisterPush();
  }

  /**
   * Push registration goes through the bundled SMP SDK (requestRegistration -> RegisterSmp), so the
   * legacy SPP broadcasts are not needed.
   */
  public static boolean isSmpPushSupported() {
    return true;
  }

  public static void requestRegistration(Context context) {
    Logger2.logDebug(TAG, "requestRegistration() ");
    RegisterSmp.registerPush(context);
  }

  private static boolean samsungAccountLogedIn(Context context) {
    return AccountUtils.isSamsungAccountLoggedIn(context);
  }

  public static boolean subscriptionGraph(Context context) {
    GarroVoRunnerImpl garroVoRunner = new GarroVoRunnerImpl();
    garroVoRunner.setCancel(false);
    garroVoRunner.localDataSource = new LocalDataSource(context);
    garroVoRunner.serverDataSource = new GraphApiClientHolder(context);
    garroVoRunner.errorHandler = new AppContextHolder(context);

    boolean subscription;
    Logger2.logInfo("GarroVoRunnerImpl", "updateSubscription");
    // Callers that synchronize on this same static lock run ensureSubscriptions one at a time.
    synchronized (GarroVoRunnerImpl.SUBSCRIPTION_LOCK) {
      subscription = garroVoRunner.ensureSubscriptions();
    }
    return subscription;
  }

  /**
   * Writes only when the type or the token differs from what is stored. An SMP exception is logged
   * and swallowed instead of propagating.
   */
  private static void updatePushToken(Context context) {
    try {
      String pushType = SmpAppLifecycle.getPushType(context);
      String token = SmpAppLifecycle.getToken(context);
      if (PushDataPreference.getPushType(context).equals(pushType) && PushDataPreference
          .getPushToken(context).equals(token)) {
        return;
      }
      PushDataPreference.setPushType(context, pushType);
      PushDataPreference.setPushToken(context, token);
    } catch (SmpException$NullArgumentException | SmpException$IllegalStateException e) {
      Logger2.logError(TAG, "updatePushToken failed " + e.getMessage());
    }
  }
}
