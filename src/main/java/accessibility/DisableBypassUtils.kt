package accessibility

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import semcompat.semSetBypassDisable

/**
 * Lets the text of a picker row stay readable (drawn as enabled) under the system's disabled
 * styling: applied to every TextView under the given view.
 */
object DisableBypassUtils {
    @JvmStatic
    fun setBypassDisableForTextViewRecursive(view: View?) {
        when (view) {
            is TextView -> view.semSetBypassDisable(true)
            is ViewGroup -> for (i in 0 until view.childCount) setBypassDisableForTextViewRecursive(view.getChildAt(i))
        }
    }
}
