// Stand-in helper for the maker's SESL fork members on androidx.appcompat.widget.Toolbar (its nav button, title view and menu view getters, the floating-shown flag), which the Google artifact lacks: finds the part among the stock toolbar's children, else does what the stock toolbar does.
package seslcompat

import android.text.TextUtils
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar

object SeslToolbarMembers {
    /** The toolbar's navigation button, when one is shown. */
    @JvmStatic
    fun getNavButtonView(toolbar: Toolbar): View? {
        val icon = toolbar.navigationIcon ?: return null
        for (i in 0 until toolbar.childCount) {
            val child = toolbar.getChildAt(i)
            if (child is ImageButton && child.drawable === icon) return child
        }
        return null
    }

    /** The toolbar's action menu view, when it has been created. */
    @JvmStatic
    fun getMenuView(toolbar: Toolbar): ActionMenuView? {
        for (i in 0 until toolbar.childCount) {
            val child = toolbar.getChildAt(i)
            if (child is ActionMenuView) return child
        }
        return null
    }

    /**
     * The toolbar's own title view, as the fork's getter returns it: also while the toolbar holds it
     * off (a custom view's display options take the title away, and the next title puts the same
     * view back), so a screen that hid it keeps it hidden. Else the shown text view of the title.
     */
    @JvmStatic
    fun getTitleTextView(toolbar: Toolbar): TextView? {
        try {
            val field = Toolbar::class.java.getDeclaredField("mTitleTextView")
            field.isAccessible = true
            (field.get(toolbar) as TextView?)?.let { return it }
        } catch (e: ReflectiveOperationException) {
        }
        val title = toolbar.title
        if (TextUtils.isEmpty(title)) return null
        for (i in 0 until toolbar.childCount) {
            val child = toolbar.getChildAt(i)
            if (child is TextView && TextUtils.equals(child.text, title) && !isCustomView(toolbar, child)) return child
        }
        return null
    }

    /** Whether the child was added by the app (a custom view) rather than by the toolbar itself. */
    @JvmStatic
    fun isCustomView(toolbar: Toolbar, child: View): Boolean {
        val lp = child.layoutParams as? Toolbar.LayoutParams ?: return false
        return try {
            val field = Toolbar.LayoutParams::class.java.getDeclaredField("mViewType")
            field.isAccessible = true
            field.getInt(lp) == 0
        } catch (e: ReflectiveOperationException) {
            child !is ActionMenuView && child !is ImageButton && child !== getTitleTextViewOrNull(toolbar, child)
        }
    }

    private fun getTitleTextViewOrNull(toolbar: Toolbar, child: View): View? =
        if (child is TextView && (TextUtils.equals(child.text, toolbar.title) || TextUtils.equals(child.text, toolbar.subtitle))) child else null

    /** The fork's "floating toolbar fully shown" flag; the stock toolbar has none, so nothing changes. */
    @JvmStatic
    fun setFloatingShown(toolbar: Toolbar, shown: Boolean) {
    }
}
