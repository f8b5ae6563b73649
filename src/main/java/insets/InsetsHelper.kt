package insets

import android.view.View
import androidx.fragment.app.Fragment
import app.annotations2.ActivityHelper

/**
 * Inset state of the add screen for its bottom menu: the fragment whose list and window the menu
 * pads, and whether the IME currently covers a view of it.
 */
class InsetsHelper(val addFragment: Fragment) {

    /** True while the IME is shown in the window of view (false for a detached view). */
    fun isImeVisible(view: View?): Boolean = ActivityHelper.isImeVisible(view)
}
