package app.appsearch.util

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.device.PopOverUtils
import com.samsung.android.app.calendar.commonnotificationtype.activity.NotificationTypeSettingsActivity

/**
 * Checks whether a screen is shown as a pop-over window, and starts screens as pop-overs.
 *
 * A pop-over window draws its own rounded background, so callers leave the status bar colour and
 * the themed window background alone when these checks pass.
 */
object ValidationUtil {

    /** True when the activity is shown as a pop-over (false for null). */
    @JvmStatic
    fun isValid(activity: Activity?): Boolean = ui.popover.PopOverUtils.isActivityInPopOver(activity)

    /** True when the activity is shown as a pop-over (false for null). */
    @JvmStatic
    fun isSupported(activity: Activity?): Boolean = ui.popover.PopOverUtils.isActivityInPopOver(activity)

    /** Starts the intent with pop-over options built from the pop_over_* extras (plain options when unsupported). */
    @JvmStatic
    fun startActivityWithPopOver(intent: Intent, extras: Bundle, activity: NotificationTypeSettingsActivity) {
        activity.startActivity(intent, PopOverUtils.createPopOverOptions(intent, extras, activity))
    }
}
