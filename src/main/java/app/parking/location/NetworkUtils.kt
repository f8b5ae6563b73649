package app.parking.location

import android.Manifest
import android.accounts.AccountManager
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.PointF
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.util.Log

import androidx.compose.foundation.text.L_2
import androidx.compose.foundation.text.input.internal.t0_2
import androidx.compose.ui.layout.z_2
import androidx.compose.ui.platform.l1_2
import androidx.compose.ui.text.O0_2
import androidx.compose.ui.text.S0_2
import androidx.compose.ui.text.W0_2
import androidx.compose.ui.text.X0_2
import androidx.compose.ui.text.t_2

import accountlog.AccountLog
import appcontext.AppContextHolder
import app.log2.AppLogger
import enginebridge.ContextEngineClient
import app.geometry.FloatRect
import app.geometry.Offset
import app.geometry.OffsetFactory
import launcher.ActivityLauncher
import locationclient.LocationClients
import logutil.IntLogger
import strings.StringBuilders
import com.samsung.android.app.reminder.base.utils.NowBriefUtils
import com.samsung.android.app.reminder.data.contextengine.ContextEngineChecks
import com.samsung.android.app.reminder.data.contextengine.ContextEngineProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asExecutor

import java.util.concurrent.Executor

import kotlin.math.max
import kotlin.math.min

// Grows a packed range over breakable whitespace next to it when the other side is whitespace or punctuation.
fun extendWordBoundary(range: Long, sequence: CharSequence): Long {
  // At either end of the text the missing neighbour reads as '\n'. That counts as whitespace for
  // the opposite side but never as a breakable space.
  val default = '\n'.code
  // The range is packed with start in the upper 32 bits and end in the lower 32.
  var start = (range shr 32).toInt()
  var end = (range and 0xffffffffL).toInt()
  var cp_before =
      if (start > 0) {
        Character.codePointBefore(
            sequence,
            start,
          )
      } else {
        default
      }
  var cp_after =
      if (end < sequence.length) {
        Character.codePointAt(
            sequence,
            end,
          )
      } else {
        default
      }
  when {
    // Case 1 applies when the space sits before the range and whitespace or punctuation follows
    // it. The start then moves back over the whole run of breakable spaces. For "a  ." with range
    // (3,4) the result is (1,4).
    isBreakableSpace(cp_before) && (isWhitespaceOrNbsp(cp_after) || isPunctuation(cp_after)) -> {
      // This loop always takes at least one step, because cp_before was already found breakable.
      // It stops at 0 without reading before the text start.
      while (true) {
        start -= Character.charCount(cp_before)
        if (start == 0) break
        cp_before = Character.codePointBefore(sequence, start)
        if (!isBreakableSpace(cp_before)) break
      }
      return X0_2.a(start, end)
    }
    isBreakableSpace(cp_after) && (isWhitespaceOrNbsp(cp_before) || isPunctuation(cp_before)) -> {
      do {
        end += Character.charCount(cp_after)
        if (end == sequence.length) break
        cp_after = Character.codePointAt(sequence, end)
      } while (isBreakableSpace(cp_after))

      return X0_2.a(start, end)
    }
    else -> {
      return range
    }
  }
}

fun isWhitespaceOrNbsp(codePoint: Int): Boolean {
  return Character.isWhitespace(codePoint) || codePoint == '\u00A0'.code
}

fun isBreakableSpace(codePoint: Int): Boolean {
  // '\n' and the line and paragraph separator categories end the space run. Other whitespace such
  // as tab, and NBSP, stay breakable.
  return isWhitespaceOrNbsp(codePoint) &&
      when (Character.getType(codePoint)) {
        Character.PARAGRAPH_SEPARATOR.toInt(),
        Character.LINE_SEPARATOR.toInt() -> false
          else -> codePoint != '\n'.code
      }
}

fun isPunctuation(codePoint : Int) : Boolean {
  return when (Character.getType(codePoint)) {
     Character.CONNECTOR_PUNCTUATION.toInt(),
     Character.DASH_PUNCTUATION.toInt(),
     Character.END_PUNCTUATION.toInt(),
     Character.FINAL_QUOTE_PUNCTUATION.toInt(),
     Character.INITIAL_QUOTE_PUNCTUATION.toInt(),
     Character.OTHER_PUNCTUATION.toInt(),
     Character.START_PUNCTUATION.toInt() -> true
     else -> false
  }
}

// Packed range of the whitespace run around the given offset.
fun getWordRangeAt(offset: Int, sequence: CharSequence): Long {
  // The result is empty at offset when no whitespace touches it. For "a  b", offset 2 gives (1,3).
  var start = offset
  while (start > 0) {
    val cp = Character.codePointBefore(sequence, start)
    if (!isWhitespaceOrNbsp(cp)) break
    start -= Character.charCount(cp)
  }
  var end = offset
  while (end < sequence.length) {
    val cp = Character.codePointAt(sequence, end)
    if (!isWhitespaceOrNbsp(cp)) break
    end += Character.charCount(cp)
  }
  return X0_2.a(start, end)
}

fun PointF.toOffset(): Long {
  return OffsetFactory.create(this.x, this.y)
}

fun getLineIndexNearPoint(
  textLayout: t_2,
  point: Long, // Offset
  viewConfig: l1_2?,
): Int {
  val extra = viewConfig?.g() ?: 0f
  val line = textLayout.c(Offset.y(point))

  // The line counts only if the point lies within its vertical band and the horizontal extent,
  // each widened by the tolerance from viewConfig. With no config the tolerance is 0.
  if (
    Offset.y(point) < textLayout.d(line) - extra ||
    Offset.y(point) > textLayout.b(line) + extra ||
    Offset.x(point) < -extra ||
    Offset.x(point) > textLayout.d + extra
  ) {
    return -1
  }

  return line
}

fun getOffsetAtPosition(
  textLayout: t_2,
  point: Long, // Offset
  mapper: z_2?,
  viewConfig: l1_2?,
): Int {
  if (mapper == null) {
    return -1
  }
  val offset = mapper.o(point)
  val lineIndex = getLineIndexNearPoint(textLayout, offset, viewConfig)

  if (lineIndex != -1) {
    val top = textLayout.d(lineIndex)
    val bottom = textLayout.b(lineIndex)
    // The y value is moved to the line's vertical centre, so a point near a line edge cannot
    // resolve to the neighbouring line.
    val position = Offset.copy(offset, (bottom + top) / 2.0f, 1)
    return textLayout.e(position)
  }
  return -1
}

fun getLineSelectionRange(
  textLayoutResult: S0_2?,
  positionA: Long, // Offset
  positionB: Long, // Offset
  mapper: z_2?,
  viewConfig: l1_2?,
): Long {
  if (textLayoutResult == null) {
    return W0_2.b
  }
  val textLayout = textLayoutResult.b

  if (mapper == null) {
    return W0_2.b
  }
  val mappedPositionA = mapper.o(positionA)
  val mappedPositionB = mapper.o(positionB)

  val lineIndexA = getLineIndexNearPoint(textLayout, mappedPositionA, viewConfig)
  val lineIndexB = getLineIndexNearPoint(textLayout, mappedPositionB, viewConfig)

  // When both points hit a line, the smaller index wins. When only one hits, its line is used, and
  // when neither hits, the result is empty.
  val selectionLineIndex = when {
    lineIndexA == -1 ->
      if (lineIndexB == -1) return W0_2.b else lineIndexB
    lineIndexB == -1 -> lineIndexA
    else -> min(lineIndexA, lineIndexB)
  }

  val top = textLayout.d(selectionLineIndex)
  val bottom = textLayout.b(selectionLineIndex)
  val y = (top + bottom) / 2f
  // The query band is 0.2 px tall at the line centre. With top 10 and bottom 30 it spans 19.9 to
  // 20.1, which keeps it to one line.
  val verticalPadding = 0.1f

  val selectionRect = FloatRect(
    min(Offset.x(mappedPositionA), Offset.x(mappedPositionB)),
    y - verticalPadding,
    max(Offset.x(mappedPositionA), Offset.x(mappedPositionB)),
    y + verticalPadding
  )

  return textLayout.f(selectionRect, 0, O0_2.a)
}

fun getTextRangeInLayout(
  state: L_2,
  rect: FloatRect,
  granularity: Int,
): Long {
  val textLayout = state.d()?.a?.b
  val coordinateMapper = state.c()
  if (textLayout == null || coordinateMapper == null) return W0_2.b
  return textLayout.f(
    rect.translate(coordinateMapper.o(0L)),
    granularity,
    O0_2.b,
  )
}

fun getRangeBetweenPoints(
  state: L_2,
  rect1: FloatRect,
  rect2: FloatRect,
  granularity: Int,
): Long {
  val startRange = getTextRangeInLayout(state, rect1, granularity)
  // Cancel if rect1 didn't have any range.
  if (W0_2.c(startRange)) return W0_2.b
  val endRange = getTextRangeInLayout(state, rect2, granularity)
  // Cancel if rect2 didn't have any range.
  if (W0_2.c(endRange)) return W0_2.b
  // The start comes from the first rect and the end from the second. When rect2 lies before rect1
  // the packed range is reversed.
  val selectionStart = (startRange shr 32).toInt()
  val selectionEnd = (endRange and 0xffffffffL).toInt()
  return X0_2.a(selectionStart, selectionEnd)
}

fun getTextRangeInField(
  state: t0_2,
  rect: FloatRect,
  granularity: Int,
): Long {
  val textLayout = state.b()?.b
  val coordinateMapper = state.d()
  if (textLayout == null || coordinateMapper == null) return W0_2.b
  return textLayout.f(
    rect.translate(coordinateMapper.o(0L)),
    granularity,
    O0_2.b,
  )
}

fun getRangeBetweenPointsInField(
  state: t0_2,
  rect1: FloatRect,
  rect2: FloatRect,
  granularity: Int,
): Long {
  val startRange = getTextRangeInField(state, rect1, granularity)
  // Cancel if rect1 didn't have any range.
  if (W0_2.c(startRange)) return W0_2.b
  val endRange = getTextRangeInField(state, rect2, granularity)
  // Cancel if rect2 didn't have any range.
  if (W0_2.c(endRange)) return W0_2.b
  val selectionStart = (startRange shr 32).toInt()
  val selectionEnd = (endRange and 0xffffffffL).toInt()
  return X0_2.a(selectionStart, selectionEnd)
}

fun isBoundaryAt(textLayout: S0_2, position: Int): Boolean {
  val currLineNum = textLayout.f(position)
  if (
    position == textLayout.i(currLineNum) ||
      position == textLayout.e(currLineNum, false)
  ) {
    return textLayout.j(position) != textLayout.a(position)
  } else {
    // Inside a line, a boundary is where a(position) differs from the value one character earlier.
    // Line ends compare j and a at the same offset instead.
    return textLayout.a(position) != textLayout.a(position - 1)
  }
}

fun isAccountSignedIn(context: Context): Boolean {
  val manager = AccountManager.get(context)
  val accountsByType =
    try {
      manager.getAccountsByType("com.osp.app.signin")
    } catch (e: SecurityException) {
      AccountLog.error("SamsungAccountUtils", e.message)
      null
    }
  return accountsByType != null && accountsByType.isNotEmpty()
}

fun launchAccountLogin(activity: Activity, clientId: String?) {
  // A null or empty client id only logs; no login screen opens.
  if (TextUtils.isEmpty(clientId)) {
    Log.e("SamsungAccountUtils", "Can not launch SA log in due to Client id is empty")
    return
  }
  val intent = Intent("com.osp.app.signin.action.ADD_SAMSUNG_ACCOUNT")
  intent.putExtra("OSP_VER", "OSP_02")
  intent.putExtra("MODE", "ADD_ACCOUNT")
  intent.putExtra("client_id", clientId)
  intent.putExtra("mypackage", activity.packageName)
  // When no activity handles the action, nothing is launched and nothing is logged.
  if (intent.resolveActivity(activity.packageManager) != null) {
    ActivityLauncher.startForResult(activity, intent, 5000)
  }
}

// Shows the parking notification when Now Brief allows it, the throttle has passed and the context engine agrees.
fun showParkingNotification() {
  val sharedPref =
    AppContextHolder.getContext()
      .getSharedPreferences("com.samsung.android.app.reminder_context_engine", Context.MODE_PRIVATE)
  AppLogger.info(
    "ParkingUtils",
    "[showParkingNotification] for ${sharedPref.getLong("parkingTime", 0L)}"
  )

  val parkingEnabled: Boolean
  // A provider version of 0 means the settings provider is absent, so parking is treated as
  // disabled.
  if (NowBriefUtils.getProviderVersion() == 0) {
    AppLogger.info("NowBriefUtils", "BriefSettingsProvider is not supported")
    parkingEnabled = false
  } else {
    val client =
      AppContextHolder.getContext().contentResolver
        .acquireUnstableContentProviderClient(NowBriefUtils.BRIEF_SETTINGS_URI)
    val bundle =
      client?.use {
        val extras = Bundle()
        extras.putString("brief_setting_preference_key", "contents_parking")
        it.call("get_brief_settings", null, extras)
      }
    if (bundle != null) {
      val error = bundle.getString("app_brief_settings_error")
      // Any error string disables parking, even when a result flag is also present.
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
    // With 600000 ms, a notification at T blocks every call until T + 600000. A missing key reads
    // as 0, which is always in the past, so the first call passes.
    if (throttlePref.getLong("lastParkingNotificationTime", 0L) + 600000L > System.currentTimeMillis()) {
      val logPref =
        AppContextHolder.getContext()
          .getSharedPreferences("com.samsung.android.app.reminder_context_engine", Context.MODE_PRIVATE)
      AppLogger.warn("ParkingUtils", "Throttle: " + logPref.getLong("lastParkingNotificationTime", 0L))
      shouldShow = false
    } else {
      val manager = ContextEngineProvider.getManager(AppContextHolder.getContext())
      if (manager == null) {
        AppLogger.warn("ParkingUtils", "ContextEngineManager is null")
        shouldShow = false
      } else {
        val engineClient = manager.a as ContextEngineClient
        val ready: Boolean
        // A throw from k() counts as disabled, and a throw from b() or e() gives -1, which fails
        // the place id check below.
        if (!runCatching { manager.k() }.getOrDefault(false)) {
          AppLogger.warn("ParkingUtils", "[isContextEngineReady] ContextEngine is not enabled")
          ready = false
        } else {
          val homePlaceId = runCatching { manager.b() }.getOrDefault(-1)
          val workPlaceId = runCatching { manager.e() }.getOrDefault(-1)
          if (homePlaceId >= 0 && workPlaceId >= 0) {
            val homeConfidence = manager.d(homePlaceId)?.confidence ?: 0f
            val workConfidence = manager.d(workPlaceId)?.confidence ?: 0f
            // Both places need confidence of at least 0.9. A place with no data counts as 0 and
            // blocks readiness.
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
          val nearHome =
            runCatching {
              if (!manager.k()) {
                throw IllegalStateException("Context engine is disabled")
              }
              val message = Message.obtain()
              message.what = 3002
              val result = engineClient.request(message)
              result != null && result.getBoolean("KEY_IS_NEAR_HOME")
            }.getOrDefault(false)
          val atWork = ContextEngineChecks.isAtWork(manager)
          val inWorkArea = ContextEngineChecks.isInWorkArea(manager)
          val nearWork =
            runCatching {
              if (!manager.k()) {
                throw IllegalStateException("Context engine is disabled")
              }
              val message = Message.obtain()
              message.what = 4002
              val result = engineClient.request(message)
              result != null && result.getBoolean("KEY_IS_NEAR_WORK")
            }.getOrDefault(false)
          val builder = StringBuilders.build("[isNearbyContextEngine] h: ", atHome, ", ", inHomeArea, ", ")
          builder.append(nearHome).append(" w: ").append(atWork).append(", ")
          AppLogger.info("ParkingUtils", builder.append(inWorkArea).append(", ").append(nearWork).toString())
          // The decision calls the four checks again instead of using the values logged above;
          // nearHome and nearWork only feed the log line and never decide anything.
          if (
            !ContextEngineChecks.isAtHome(manager) &&
              !ContextEngineChecks.isInHomeArea(manager) &&
              !ContextEngineChecks.isAtWork(manager) &&
              !ContextEngineChecks.isInWorkArea(manager)
          ) {
            // Unlike the guarded lookups above, this throw is not caught here and escapes
            // showParkingNotification when the engine turns off between checks.
            if (!manager.k()) {
              throw IllegalStateException("Context engine is disabled")
            }
            val message = Message.obtain()
            message.what = 8001
            val result = engineClient.request(message)
            val moveState = result?.getInt("KEY_MOVE_STATE", 0) ?: 0
            // A move state of 0 or 4 skips the notification, and a null reply defaults to 0, so it
            // also skips.
            if (moveState != 0 && moveState != 4) {
              IntLogger.log(moveState, "state: ", "ParkingUtils")
              shouldShow = true
            } else {
              IntLogger.log(moveState, "Skipped by state: ", "ParkingUtils")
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

  val currentTimeMillis = System.currentTimeMillis()
  val editor =
    AppContextHolder.getContext()
      .getSharedPreferences("com.samsung.android.app.reminder_context_engine", Context.MODE_PRIVATE)
      .edit()
  // The throttle time is stored before any location work, so a missing permission or a failed
  // lookup still starts the next 10-minute window.
  editor.putLong("lastParkingNotificationTime", currentTimeMillis)
  editor.apply()

  val context = AppContextHolder.getContext()
  val intent = Intent("com.samsung.android.app.reminder.action.ACTION_SHOW_PARKING_NOTIFICATION_EVENT")
  intent.setClassName(
    "com.samsung.android.app.reminder",
    "com.samsung.android.app.reminder.ui.notification.ReminderNotificationReceiver"
  )

  // Without location permission, the event is broadcast at once with no location attached.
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
  val executor: Executor = Dispatchers.Default.asExecutor()
  // Permission is checked again on the app context. A denial here goes to the failure listener on
  // the executor instead of returning.
  if (
    locationContext.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) !=
      PackageManager.PERMISSION_GRANTED &&
      locationContext.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) !=
        PackageManager.PERMISSION_GRANTED
  ) {
    executor.execute(PermissionDeniedRunnable(failureListener))
  } else {
    val task = LocationClients.get(locationContext).getLastLocation()
    task.addSuccessListener(executor, LastLocationHandler(failureListener, successListener, 0)::invoke)
    task.addFailureListener(executor, failureListener)
  }
}
