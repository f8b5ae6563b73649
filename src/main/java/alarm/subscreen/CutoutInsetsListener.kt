package alarm.subscreen

import android.view.DisplayCutout
import android.view.View
import androidx.core.view.I0_2
import androidx.core.view.u_2
import app.log2.AppLogger
import app.permission.BaseReminderActivity
import app.permission.ReminderListCallback

/**
 * Serves two callbacks. delegate must be a BaseReminderActivity or a BloomSubScreenFragment,
 * matching the callback that fires.
 */
class CutoutInsetsListener(@JvmField val delegate: Any?) : ReminderListCallback, u_2 {
    override fun onItemsChanged(list: ArrayList<*>) {
        val activity = delegate as BaseReminderActivity
        activity.updateItems(list)
    }

    override fun g(view: View, insets: I0_2): I0_2 {
        val fragment = delegate as BloomSubScreenFragment
        val tag = "BloomSubScreenFragment"

        AppLogger.logInfo(tag, "setOnApplyWindowInsetsListener")

        val rootInsets = view.getRootWindowInsets()
        val cutout: DisplayCutout? = if (rootInsets != null) rootInsets.getDisplayCutout() else null

        // Without root insets or a cutout, the margin stays as it was.
        if (cutout != null) {
            fragment.setControlAreaBottomMargin(view, cutout)
        }

        // The insets are passed on unchanged.
        return insets
    }
}
