/*
 * Top-level reminder helpers: packing a float and two flags into a Long, choosing a place handler
 * from create-reminder extras, building and checking a contact-us intent, and launching the custom
 * preset screen. The only shared state is contactUsIntent, which getContactUsIntent fills on its
 * first call and canOpenContactUs reuses.
 */
package app.reminder.settings

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import app.device.DeviceFeature
import app.log2.PackageUtils
import app.log3.WelnetixUtils
import app.reminder.location.CurrentLocationHandler
import app.reminder.location.CustomPlaceNameHandler
import app.reminder.location.DefaultPlaceHandler
import app.reminder.location.PredefinedPlaceHandler
import saver.ReminderSaver
import app.ui.click.ClickGuard
import com.samsung.android.app.reminder.base.constant.WelnetixConstants.CreateReminderAction
import com.samsung.android.app.reminder.base.utils.ActivityLauncher
import com.samsung.android.app.reminder.ui.detail.preset.CustomPresetActivity

// Flags go into the low bits, the float's raw bits into the high 32 bits.
fun packBits(f1: Float, b1: Boolean, b2: Boolean): Long =
        ((if (b1) 1L else 0L) or (if (b2) 2L else 0L)) and 0xFFFFFFFFL or (f1.toRawBits().toLong() shl 32)

/**
 * Checks run in priority order: a non-empty custom place name, then a named place with profile
 * type 1, 2 or 3, then here with arrive or depart, else the default. For example, an empty name,
 * named place here and a direction matching depart ignoring case give CurrentLocationHandler.
 */
fun parseCreateReminderPlace(extras: Bundle): ReminderSaver {
    val placeName = extras.getString("CreateReminderPlaceName")

    val strPlace = extras.getString("CreateReminderNamedPlace")
    val inAndOut = extras.getString("CreateReminderInAndOut")
    val preType = WelnetixUtils.placeToProfileType(strPlace)

    val deviceRelative =
            CreateReminderAction.IN_AND_OUT_ARRIVE.value().equals(inAndOut, ignoreCase = true)
    val userRelative =
            CreateReminderAction.IN_AND_OUT_DEPART.value().equals(inAndOut, ignoreCase = true)
    if (!TextUtils.isEmpty(placeName)) {
        return CustomPlaceNameHandler()
    }
    if (preType == 1 || preType == 2 || preType == 3) {
        return PredefinedPlaceHandler()
    }

    if ("here".equals(strPlace, ignoreCase = true) && (deviceRelative || userRelative)) {
        return CurrentLocationHandler()
    }
    return DefaultPlaceHandler()
}

var contactUsIntent: Intent? = null
fun getContactUsIntent(context: Context): Intent {
    // Built once and kept in the top-level var, so the package name from the first context is
    // reused on every later call.
    if (contactUsIntent == null) {
        contactUsIntent = Intent(Intent.ACTION_VIEW, Uri.parse("voc://view/contactUs"))
            .putExtra("packageName", context.packageName)
            .putExtra("appId", "YOUR_VOC_APP_ID")
            .putExtra("appName", "Reminder")
    }
    return contactUsIntent!!
}

fun canOpenContactUs(context: Context?): Boolean {
    if (context != null) {
        val contactUsIntent = getContactUsIntent(context)
        // Requires both a minimum installed version code of the handling package and an activity
        // that resolves the intent; a null context gives false.
        if (PackageUtils.getVersionCodeOf(context, "com.samsung.android.voc") >= 170001000
            && contactUsIntent.resolveActivity(context.packageManager) != null
        ) {
            return true
        }
    }
    return false
}

fun openCustomPreset(
    activity: Activity,
    presetType: String?,
    isGroupShared: Boolean,
    prevActivity: Boolean
) {
    // Returns early on a repeated tap within 400 ms, or for the place preset type while
    // DeviceFeature is enabled.
    if (ClickGuard.isDoubleClick(400) || ("settings_place_preset" == presetType) && DeviceFeature.isEnabled()) {
        return
    }

    val intent = Intent(activity, CustomPresetActivity::class.java).apply {
        putExtra("key_custom_preset_type", presetType)
        putExtra("is_Group_Shared", isGroupShared)
    }
    // prevActivity opens the preset screen as a pop-over that returns a result; otherwise it
    // starts as a plain activity.
    if (prevActivity) {
        ActivityLauncher.startPopOverForResultWithGravity(activity, intent, 600, 1)
    } else {
        ActivityLauncher.startActivity(activity, intent)
    }
}
