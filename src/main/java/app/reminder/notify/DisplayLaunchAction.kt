/*
 * Starts the stored intent from the activity on the display passed in, by putting that display's
 * id into the launch options.
 */
package app.reminder.notify

import android.app.ActivityOptions
import android.content.Intent
import android.view.Display
import com.samsung.android.app.reminder.ui.notification.NotificationDropActivity

class DisplayLaunchAction(
    val activity: NotificationDropActivity, val launchIntent: Intent
) : Function1<Any?, Unit> {
    override fun invoke(display: Any?): Unit {
        // The argument must be a Display; anything else throws ClassCastException before the
        // launch.
        display as Display
        val options = ActivityOptions.makeBasic().setLaunchDisplayId(display.displayId).toBundle()
        activity.startActivity(launchIntent, options)
    }
}
