// Stand-in helper for the maker's sem* members on standard framework objects (View.semSetBlurInfo, AudioManager.semIsVoiceCallActive ...), which android-all lacks: calls the member where the running framework has it, else answers as a device without it.
@file:JvmName("SemMembers")

package semcompat

import android.app.Activity
import android.app.Dialog
import android.app.KeyguardManager
import android.app.Notification
import android.app.PendingIntent
import android.content.Intent
import android.content.res.Configuration
import android.media.AudioManager
import android.os.Vibrator
import android.telephony.TelephonyManager
import android.view.SemBlurInfo
import android.view.View
import android.view.WindowManager
import android.view.accessibility.AccessibilityManager
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import com.samsung.android.graphics.SemGfxImageFilter

/** Calls target.name(args) when the running framework has that method; else Result.failure. */
internal fun callMember(target: Any, name: String, types: Array<Class<*>>, vararg args: Any?): Result<Any?> = try {
    Result.success(target.javaClass.getMethod(name, *types).invoke(target, *args))
} catch (e: Throwable) {
    Result.failure(e)
}

private val INT = Int::class.javaPrimitiveType!!
private val BOOL = Boolean::class.javaPrimitiveType!!

/** Blur behind the view; without the maker's blur the view keeps its plain background. */
fun View.semSetBlurInfo(info: SemBlurInfo?) {
    callMember(this, "semSetBlurInfo", arrayOf(SemBlurInfo::class.java), info)
}

/** Rounded corners drawn over the view; without them the view keeps square corners. */
fun View.semSetRoundedCorners(corners: Int) {
    callMember(this, "semSetRoundedCorners", arrayOf(INT), corners)
}

fun View.semSetRoundedCornerColor(corners: Int, color: Int) {
    callMember(this, "semSetRoundedCornerColor", arrayOf(INT, INT), corners, color)
}

/** Hover (pen) popup kind; without pen hover nothing shows. */
fun View.semSetHoverPopupType(type: Int) {
    callMember(this, "semSetHoverPopupType", arrayOf(INT), type)
}

/** Moves accessibility focus to the view: the maker's call, else the standard accessibility action. */
fun View.semRequestAccessibilityFocus(): Boolean =
    callMember(this, "semRequestAccessibilityFocus", arrayOf()).getOrNull() as? Boolean
        ?: performAccessibilityAction(android.view.accessibility.AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null)

fun ImageView.semSetGfxImageFilter(filter: SemGfxImageFilter?) {
    callMember(this, "semSetGfxImageFilter", arrayOf(SemGfxImageFilter::class.java), filter)
}

/** Display kind (0 main, 5 cover screen); 0 where the framework has no such field. */
val Configuration.semDisplayDeviceType: Int
    get() = try {
        Configuration::class.java.getField("semDisplayDeviceType").getInt(this)
    } catch (e: Throwable) {
        0
    }

/** Whether the activity runs as a pop-over window; false without pop-over. */
fun Configuration.semIsPopOver(): Boolean = callMember(this, "semIsPopOver", arrayOf()).getOrNull() as? Boolean ?: false

/** 0 no vibration, 1 simple, 2 and up haptic patterns; without the maker's call: 1 when the device vibrates. */
fun Vibrator.semGetSupportedVibrationType(): Int =
    callMember(this, "semGetSupportedVibrationType", arrayOf()).getOrNull() as? Int ?: if (hasVibrator()) 1 else 0

/** A voice call is on: the maker's call, else the audio mode says so. */
fun AudioManager.semIsVoiceCallActive(): Boolean =
    callMember(this, "semIsVoiceCallActive", arrayOf()).getOrNull() as? Boolean
        ?: (mode == AudioManager.MODE_IN_CALL || mode == AudioManager.MODE_IN_COMMUNICATION)

/** Something records from source (-1 any): the maker's call, else the active recording configurations. */
fun AudioManager.semIsRecordActive(source: Int): Boolean =
    callMember(this, "semIsRecordActive", arrayOf(INT), source).getOrNull() as? Boolean
        ?: activeRecordingConfigurations.any { source == -1 || it.clientAudioSource == source }

/** Package holding audio focus; null when the framework does not tell. */
fun AudioManager.semGetAudioFocusedPackageName(): String? =
    callMember(this, "semGetAudioFocusedPackageName", arrayOf()).getOrNull() as? String

/** Ringer mode before do-not-disturb adjustments: the maker's call, else the ringer mode. */
fun AudioManager.semGetRingerModeInternal(): Int =
    callMember(this, "semGetRingerModeInternal", arrayOf()).getOrNull() as? Int ?: ringerMode

/** A screen reader runs: the maker's call, else touch exploration is on. */
fun AccessibilityManager.semIsScreenReaderEnabled(): Boolean =
    callMember(this, "semIsScreenReaderEnabled", arrayOf()).getOrNull() as? Boolean ?: (isEnabled && isTouchExplorationEnabled)

/** Starts intent once the keyguard is unlocked; where the framework lacks that, starts it now. */
fun KeyguardManager.semSetPendingIntentAfterUnlock(pendingIntent: PendingIntent?, fillIn: Intent?) {
    if (callMember(this, "semSetPendingIntentAfterUnlock", arrayOf(PendingIntent::class.java, Intent::class.java), pendingIntent, fillIn).isFailure) {
        try {
            pendingIntent?.send()
        } catch (e: PendingIntent.CanceledException) {
        }
    }
}

fun TelephonyManager.semIsVideoCall(): Boolean = callMember(this, "semIsVideoCall", arrayOf()).getOrNull() as? Boolean ?: false

fun InputMethodManager.semIsAccessoryKeyboard(): Boolean =
    callMember(this, "semIsAccessoryKeyboard", arrayOf()).getOrNull() as? Boolean ?: false

/** Hides the soft input whatever window holds it; false where the framework lacks the call. */
fun InputMethodManager.semForceHideSoftInput(): Boolean =
    callMember(this, "semForceHideSoftInput", arrayOf()).getOrNull() as? Boolean ?: false

fun Intent.semSetLaunchOverTargetTask(taskId: Int, launchOver: Boolean) {
    callMember(this, "semSetLaunchOverTargetTask", arrayOf(INT, BOOL), taskId, launchOver)
}

fun WindowManager.LayoutParams.semAddExtensionFlags(flags: Int) {
    callMember(this, "semAddExtensionFlags", arrayOf(INT), flags)
}

fun WindowManager.LayoutParams.semClearExtensionFlags(flags: Int) {
    callMember(this, "semClearExtensionFlags", arrayOf(INT), flags)
}

/** Anchors the dialog at a point; without it the dialog keeps its default place. */
fun Dialog.semSetAnchor(x: Int, y: Int) {
    callMember(this, "semSetAnchor", arrayOf(INT, INT), x, y)
}

fun Dialog.semSetAnchor(view: View) {
    callMember(this, "semSetAnchor", arrayOf(View::class.java), view)
}

/** Resumed state as the maker's Activity keeps it; else whether the activity has window focus. */
fun Activity.semIsResumed(): Boolean = callMember(this, "semIsResumed", arrayOf()).getOrNull() as? Boolean ?: hasWindowFocus()

fun Activity.semOverridePendingTransition(enterAnim: Int, exitAnim: Int) {
    if (callMember(this, "semOverridePendingTransition", arrayOf(INT, INT), enterAnim, exitAnim).isFailure) {
        @Suppress("DEPRECATION")
        overridePendingTransition(enterAnim, exitAnim)
    }
}

/** Notification.semFlags: the maker's extra notification flags; 0 where the framework lacks the field. */
var Notification.semFlags: Int
    get() = try {
        Notification::class.java.getField("semFlags").getInt(this)
    } catch (e: Throwable) {
        0
    }
    set(value) {
        try {
            Notification::class.java.getField("semFlags").setInt(this, value)
        } catch (e: Throwable) {
        }
    }

/** The maker's user info for userId (its flag bits); where the framework lacks it: the plain user, no flags. */
fun android.os.UserManager?.semGetSemUserInfo(userId: Int): android.content.pm.SemUserInfo? {
    if (this == null) return null
    val info = callMember(this, "semGetSemUserInfo", arrayOf(INT), userId).getOrNull() ?: return android.content.pm.SemUserInfo(userId, 0)
    val flags = try { info.javaClass.getField("flags").getInt(info) } catch (e: Throwable) { 0 }
    return android.content.pm.SemUserInfo(userId, flags)
}

/** Pop-over window sizes, positions and anchors; without pop-over windows the options stay basic (a full window). */
fun android.app.ActivityOptions.semSetPopOverOptions(
    widthDp: IntArray?, heightDp: IntArray?, marginsDp: Array<android.graphics.Point>?, positions: IntArray?,
) {
    callMember(
        this, "semSetPopOverOptions",
        arrayOf(IntArray::class.java, IntArray::class.java, Array<android.graphics.Point>::class.java, IntArray::class.java),
        widthDp, heightDp, marginsDp, positions,
    )
}

/** Whether the ringtone's sound can still be played; where the framework lacks the check: taken as playable. */
fun android.media.Ringtone.semIsUriValid(): Boolean =
    callMember(this, "semIsUriValid", arrayOf()).getOrNull() as? Boolean ?: true

/** Rewrites existing channels (sound included); where the framework lacks it: the standard create, which updates what it may. */
fun android.app.NotificationManager.semUpdateNotificationChannels(channels: List<android.app.NotificationChannel>) {
    if (callMember(this, "semUpdateNotificationChannels", arrayOf(List::class.java), channels).isFailure) {
        createNotificationChannels(channels)
    }
}

/** Keeps a text view drawn as enabled while its row is disabled (the maker's bypass); elsewhere nothing changes. */
fun android.widget.TextView.semSetBypassDisable(bypass: Boolean) {
    callMember(this, "semSetBypassDisable", arrayOf(BOOL), bypass)
}

/** The app icon as the maker's icon tray draws it (mode, e.g. 48); where the framework lacks it: the plain application icon. */
fun android.content.pm.PackageManager.semGetApplicationIconForIconTray(packageName: String, mode: Int): android.graphics.drawable.Drawable? =
    callMember(this, "semGetApplicationIconForIconTray", arrayOf(String::class.java, INT), packageName, mode).getOrNull() as? android.graphics.drawable.Drawable
        ?: try {
            getApplicationIcon(packageName)
        } catch (e: android.content.pm.PackageManager.NameNotFoundException) {
            null
        }

/** Whether the user revoked permName for packageName and fixed it (never ask again); where the framework lacks it, no revocation is known: false. */
fun android.content.pm.PackageManager.semIsPermissionRevokedByUserFixed(permName: String, packageName: String): Boolean =
    callMember(this, "semIsPermissionRevokedByUserFixed", arrayOf(String::class.java, String::class.java), permName, packageName).getOrNull() as? Boolean ?: false
