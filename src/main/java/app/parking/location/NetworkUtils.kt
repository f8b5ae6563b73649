/*
 * Decides whether to raise a parking notification and, if so, records the time and broadcasts a
 * show event to a fixed receiver, handing the device's last known location to listeners when
 * location permission is granted. showParkingNotification runs a chain of gates in order: a
 * brief-settings provider switch, a ten-minute throttle kept in shared preferences, context engine
 * readiness, the user being away from both home and work, and a move state read from the engine. A
 * failed gate logs and returns before the timestamp is written. Separate helpers check for and
 * launch sign-in for one account type, and NetworkUtils exposes them as static methods.
 */
package app.parking.location

import android.Manifest
import android.accounts.AccountManager
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.util.Log

import appcontext.AppContextHolder
import app.log2.AppLogger
import com.google.android.gms.location.LocationServices
import strings.StringBuilders
import com.samsung.android.app.reminder.base.utils.NowBriefUtils
import com.samsung.android.app.reminder.data.contextengine.ContextEngineChecks
import com.samsung.android.app.reminder.data.contextengine.ContextEngineManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asExecutor

import java.util.concurrent.Executor

/**
 * Returns true only when at least one account of the queried type exists; a SecurityException from
 * the lookup becomes null and so counts as not signed in, the same as an empty array.
 */
fun isAccountSignedIn(context: Context): Boolean {
  val manager = AccountManager.get(context)
  val accountsByType =
    try {
      manager.getAccountsByType("com.osp.app.signin")
    } catch (e: SecurityException) {
      AppLogger.error("SamsungAccountUtils", e.message)
      null
    }
  return accountsByType != null && accountsByType.isNotEmpty()
}

/**
 * A null or empty client id logs and returns without starting anything.
 */
fun launchAccountLogin(activity: Activity, clientId: String?) {
  if (TextUtils.isEmpty(clientId)) {
    Log.e("SamsungAccountUtils", "Can not launch SA log in due to Client id is empty")
    return
  }
  val intent = Intent("com.osp.app.signin.action.ADD_SAMSUNG_ACCOUNT")
  intent.putExtra("OSP_VER", "OSP_02")
  intent.putExtra("MODE", "ADD_ACCOUNT")
  intent.putExtra("client_id", clientId)
  intent.putExtra("mypackage", activity.packageName)
  // When no activity resolves the intent, nothing is launched and the caller gets no result or
  // callback; otherwise the result comes back to the activity under request code 5000.
  if (intent.resolveActivity(activity.packageManager) != null) {
    activity.startActivityForResult(intent, 5000)
  }
}

// Shows the parking notification when Now Brief allows it, the throttle has passed and the context engine agrees.
fun showParkingNotification() {
  // The same private preferences file holds parkingTime, read here only for the log, and
  // lastParkingNotificationTime, the throttle timestamp read below and written once every gate has
  // passed.
  val sharedPref =
    AppContextHolder.getContext()
      .getSharedPreferences("com.samsung.android.app.reminder_context_engine", Context.MODE_PRIVATE)
  AppLogger.info(
    "ParkingUtils",
    "[showParkingNotification] for ${sharedPref.getLong("parkingTime", 0L)}"
  )

  val parkingEnabled: Boolean
  // Provider version 0 is treated as unsupported, so parking is off without querying the provider.
  if (NowBriefUtils.getBriefSettingsProviderVersion() == 0) {
    AppLogger.info("NowBriefUtils", "BriefSettingsProvider is not supported")
    parkingEnabled = false
  } else {
    // The client may be null, in which case use is skipped, bundle stays null and parking counts
    // as disabled; use closes the client after the call.
    val client =
      AppContextHolder.getContext().contentResolver
        .acquireUnstableContentProviderClient(NowBriefUtils.briefSettingsUri)
    val bundle =
      client?.use {
        val extras = Bundle()
        extras.putString("brief_setting_preference_key", "contents_parking")
        it.call("get_brief_settings", null, extras)
      }
    if (bundle != null) {
      val error = bundle.getString("app_brief_settings_error")
      // Any error string overrides the boolean result, so parking is off even if a result is
      // present.
      if (error == null) {
        parkingEnabled = bundle.getBoolean("app_brief_settings_result")
      } else {
        AppLogger.warn("NowBriefUtils", "app_brief_settings_error: $error")
        parkingEnabled = false
      }
      AppLogger.info(
        "NowBriefUtils",
        "get_brief_settings: $parkingEnabled, app_brief_settings_error: $error}"
      )
    } else {
      AppLogger.warn("NowBriefUtils", "callResult is null")
      parkingEnabled = false
    }
  }

  val shouldShow: Boolean
  if (!parkingEnabled) {
    AppLogger.info("ParkingUtils", "(Now Brief) Parking content is not enabled")
    shouldShow = false
  } else {
    val throttlePref =
      AppContextHolder.getContext()
        .getSharedPreferences("com.samsung.android.app.reminder_context_engine", Context.MODE_PRIVATE)
    // 600000 ms is ten minutes. With the last notification at 1,000,000 and now at 1,500,000, the
    // sum 1,600,000 is later than now, so this call is throttled; a missing key reads 0 and never
    // throttles.
    if (throttlePref.getLong("lastParkingNotificationTime", 0L) + 600000L > System.currentTimeMillis()) {
      val logPref =
        AppContextHolder.getContext()
          .getSharedPreferences("com.samsung.android.app.reminder_context_engine", Context.MODE_PRIVATE)
      AppLogger.warn("ParkingUtils", "Throttle: " + logPref.getLong("lastParkingNotificationTime", 0L))
      shouldShow = false
    } else {
      val manager = ContextEngineManager.getContextEngineManager(AppContextHolder.getContext())
      if (manager == null) {
        AppLogger.warn("ParkingUtils", "ContextEngineManager is null")
        shouldShow = false
      } else {
        val engineClient = manager.requestManager
        val ready: Boolean
        // A throw from isEnabled() counts as disabled, and a throw from getHomePlaceId() or getWorkPlaceId() gives -1, which fails
        // the place id check below.
        if (!runCatching { manager.isEnabled() }.getOrDefault(false)) {
          AppLogger.warn("ParkingUtils", "[isContextEngineReady] ContextEngine is not enabled")
          ready = false
        } else {
          val homePlaceId = runCatching { manager.getHomePlaceId() }.getOrDefault(-1)
          val workPlaceId = runCatching { manager.getWorkPlaceId() }.getOrDefault(-1)
          // Negative ids, including the -1 fallback, fail here. A null place info gives confidence
          // 0, and both confidences must be at least 0.9: for example, home 0.95 and work 0.85 is
          // not ready.
          if (homePlaceId >= 0 && workPlaceId >= 0) {
            val homeConfidence = manager.getPlaceInfo(homePlaceId)?.confidence ?: 0f
            val workConfidence = manager.getPlaceInfo(workPlaceId)?.confidence ?: 0f
            if (!(homeConfidence < 0.9f) && !(workConfidence < 0.9f)) {
              ready = true
            } else {
              AppLogger.warn("ParkingUtils", "is not confident: $homeConfidence, $workConfidence")
              ready = false
            }
          } else {
            AppLogger.warn("ParkingUtils", "Invalid placeId: $homePlaceId, $workPlaceId")
            ready = false
          }
        }
        if (ready) {
          val atHome = ContextEngineChecks.isAtHome(manager)
          val inHomeArea = ContextEngineChecks.isInHomeArea(manager)
          // nearHome and nearWork only appear in the log below; the decision does not use them. A
          // disabled engine, a throw or a null result all give false.
          val nearHome =
            runCatching {
              if (!manager.isEnabled()) {
                throw IllegalStateException("Context engine is disabled")
              }
              val message = Message.obtain()
              message.what = 3002
              val result = engineClient.internalRequest(message)
              result != null && result.getBoolean("KEY_IS_NEAR_HOME")
            }.getOrDefault(false)
          val atWork = ContextEngineChecks.isAtWork(manager)
          val inWorkArea = ContextEngineChecks.isInWorkArea(manager)
          val nearWork =
            runCatching {
              if (!manager.isEnabled()) {
                throw IllegalStateException("Context engine is disabled")
              }
              val message = Message.obtain()
              message.what = 4002
              val result = engineClient.internalRequest(message)
              result != null && result.getBoolean("KEY_IS_NEAR_WORK")
            }.getOrDefault(false)
          val builder = StringBuilders.build("[isNearbyContextEngine] h: ", atHome, ", ", inHomeArea, ", ")
          builder.append(nearHome).append(" w: ").append(atWork).append(", ")
          AppLogger.info("ParkingUtils", builder.append(inWorkArea).append(", ").append(nearWork).toString())
          // Showing requires all four checks to be false, meaning the user is neither at nor in
          // the area of home or work; these calls query the engine again rather than reusing the
          // logged values.
          if (
            !ContextEngineChecks.isAtHome(manager) &&
              !ContextEngineChecks.isInHomeArea(manager) &&
              !ContextEngineChecks.isAtWork(manager) &&
              !ContextEngineChecks.isInWorkArea(manager)
          ) {
            // Like the guarded lookups above, a throw here is caught and counts as move state 0
            // when the engine turns off between checks.
            val moveState =
              runCatching {
                if (!manager.isEnabled()) {
                  throw IllegalStateException("Context engine is disabled")
                }
                val message = Message.obtain()
                message.what = 8001
                val result = engineClient.internalRequest(message)
                result?.getInt("KEY_MOVE_STATE", 0) ?: 0
              }.getOrDefault(0)
            // Only a nonzero move state other than 4 allows the notification; 0 also covers a
            // failed or null request.
            if (moveState != 0 && moveState != 4) {
              AppLogger.info("ParkingUtils", "state: $moveState")
              shouldShow = true
            } else {
              AppLogger.info("ParkingUtils", "Skipped by state: $moveState")
              shouldShow = false
            }
          } else {
            AppLogger.info("ParkingUtils", "Skipped by ContextEngine")
            shouldShow = false
          }
        } else {
          AppLogger.info("ParkingUtils", "Skipped by ContextEngine")
          shouldShow = false
        }
      }
    }
  }
  if (!shouldShow) {
    AppLogger.info("ParkingUtils", "[showParkingNotification] Skipped")
    return
  }

  // The timestamp is saved before the permission check, so a notification sent without location
  // still starts the next ten-minute throttle.
  val currentTimeMillis = System.currentTimeMillis()
  val editor =
    AppContextHolder.getContext()
      .getSharedPreferences("com.samsung.android.app.reminder_context_engine", Context.MODE_PRIVATE)
      .edit()
  editor.putLong("lastParkingNotificationTime", currentTimeMillis)
  editor.apply()

  val context = AppContextHolder.getContext()
  val intent = Intent("com.samsung.android.app.reminder.action.ACTION_SHOW_PARKING_NOTIFICATION_EVENT")
  intent.setClassName(
    "com.samsung.android.app.reminder",
    "com.samsung.android.app.reminder.ui.notification.ReminderNotificationReceiver"
  )

  // Without fine or coarse location permission, the event is broadcast at once with no location
  // data and no location request is made.
  if (
    context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) !=
      PackageManager.PERMISSION_GRANTED &&
      context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) !=
        PackageManager.PERMISSION_GRANTED
  ) {
    AppLogger.info("ParkingUtils", "[showParkingNotification] Location permission is not granted")
    context.sendBroadcast(intent)
    return
  }

  val successListener = LocationSuccessListener(context, intent)
  val failureListener = LocationFailureListener(context, intent)
  val locationContext = AppContextHolder.getContext()
  // Listener callbacks and the denied-permission path run on the Default coroutine dispatcher
  // rather than the main thread.
  val executor: Executor = Dispatchers.Default.asExecutor()
  // This repeats the permission check just made; when denied, failureListener receives a
  // SecurityException through the executor rather than being called directly.
  if (
    locationContext.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) !=
      PackageManager.PERMISSION_GRANTED &&
      locationContext.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) !=
        PackageManager.PERMISSION_GRANTED
  ) {
    executor.execute { failureListener.onFailure(SecurityException("Location permission is not granted")) }
  } else {
    val task = LocationServices.getFusedLocationProviderClient(locationContext).lastLocation
    // Success results go through ParkingTaskLambda, which is given both listeners; task failures
    // go straight to failureListener.
    task.addOnSuccessListener(executor, ParkingTaskLambda(failureListener, successListener, 0)::invoke)
    task.addOnFailureListener(executor, failureListener)
  }
}

/**
 * The entry points the Java and quick-add callers reach as NetworkUtils.*. Place presets and the
 * place picker live in the Samsung account, so "connected" here means a Samsung account is signed
 * in, and the popup for a missing connection is that account's sign-in screen (the callers pass
 * the account client id).
 */
object NetworkUtils {
  @JvmStatic
  fun isConnected(fragment: androidx.fragment.app.Fragment?): Boolean {
    // A null fragment, or one not attached so that it has no context, counts as not connected.
    val context = fragment?.context ?: return false
    return isAccountSignedIn(context)
  }

  @JvmStatic
  fun showNetworkPopup(fragment: androidx.fragment.app.Fragment?, clientId: String?) {
    // Without an attached activity there is nowhere to start the sign-in screen, so the call does
    // nothing.
    val activity = fragment?.activity ?: return
    launchAccountLogin(activity, clientId)
  }

  /** An access token can only be asked for with a signed-in Samsung account. */
  @JvmStatic
  fun canRequestAccessToken(context: Context?): Boolean {
    // A null context returns false without querying accounts.
    return context != null && isAccountSignedIn(context)
  }

  /**
   * No location means the start-driving point cannot be compared, and a missing point never
   * blocks parking, so parking is handled as on a success; showParkingNotification asks for the
   * location again and sends the event without one when there is none.
   */
  @JvmStatic
  fun handleLocationFailure() {
    // This starts the whole gate chain again, so the throttle and context engine checks can still
    // suppress the notification.
    showParkingNotification()
  }
}
