/*
 * Serves two callbacks from one object, and each casts delegate to the type it needs. A permission
 * result is passed to the activity. An insets pass lets the fragment set its control-area margin
 * from any display cutout.
 */
package alarm.subscreen

import android.view.DisplayCutout
import android.view.View
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.OnApplyWindowInsetsListener
import app.log2.AppLogger
import app.permission.BaseReminderActivity
import app.permission.ReminderListCallback

class CutoutInsetsListener(@JvmField val delegate: Any?) : ReminderListCallback<Any?>, OnApplyWindowInsetsListener {
    override fun onResult(list: ArrayList<Any?>) {
        val activity = delegate as BaseReminderActivity
        activity.onPermissionsGranted(list)
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val fragment = delegate as BloomSubScreenFragment
        val tag = "BloomSubScreenFragment"

        AppLogger.logInfo(tag, "setOnApplyWindowInsetsListener")

        // The cutout is read from the view's root insets, not from insets. insets is returned
        // unchanged, so it is passed on and not consumed.
        val rootInsets = view.getRootWindowInsets()
        val cutout: DisplayCutout? = if (rootInsets != null) rootInsets.getDisplayCutout() else null

        if (cutout != null) {
            fragment.setControlAreaBottomMargin(view, cutout)
        }

        return insets
    }
}
