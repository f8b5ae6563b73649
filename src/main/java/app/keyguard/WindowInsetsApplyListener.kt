/*
 * Spreads window insets over a view, an optional app bar and an optional floating toolbar, then
 * hands them to the callback. With an app bar the top inset grows the bar instead of padding the
 * view, and the view keeps only side padding, plus bottom padding when there is no toolbar.
 * Without an app bar the view is padded on all four sides.
 */
package app.keyguard

import android.view.View
import android.view.WindowInsets
import insets.InsetsCallback
import com.google.android.material.appbar.AppBarLayout
import seslcompat.seslGetBaseHeight
import seslcompat.seslSetHeight
import seslcompat.seslSetTopInset
import com.google.android.material.oneui.floatingactioncontainer.FloatingToolbarLayout

class WindowInsetsApplyListener(
    private val topInsetType: Int,
    private val bottomInsetType: Int,
    private val appBarLayout: AppBarLayout?,
    private val insetsUpdater: InsetsCallback,
    private val floatingToolbar: FloatingToolbarLayout?
) : View.OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsets): WindowInsets {
        val topInsets = insets.getInsets(topInsetType)
        val bottomInsets = insets.getInsets(bottomInsetType)
        val appBarLayout = appBarLayout
        if (appBarLayout != null) {
            // Top padding stays zero because the app bar takes the top inset itself; bottom is
            // zero here and set below only when no toolbar takes it.
            v.setPadding(topInsets.left, 0, topInsets.right, 0)
            // Example: base height 168 and top inset 63 give a bar height of 231.
            appBarLayout.seslSetHeight(appBarLayout.seslGetBaseHeight() + topInsets.top, true)
            appBarLayout.seslSetTopInset(topInsets.top)
            val floatingToolbarLayout = floatingToolbar
            if (floatingToolbarLayout != null) {
                floatingToolbarLayout.setPadding(0, topInsets.top, 0, 0)
                // The toolbar's bottom inset comes from the top-type insets, not from
                // bottomInsetType.
                floatingToolbarLayout.setWindowBottomInset(topInsets.bottom)
            } else {
                v.setPadding(topInsets.left, 0, topInsets.right, topInsets.bottom)
            }
        } else {
            v.setPadding(topInsets.left, topInsets.top, topInsets.right, topInsets.bottom)
        }
        // The callback gets the full top-type insets but only the bottom edge of the bottom-type
        // insets, and insets are never consumed here.
        insetsUpdater.doUpdate(topInsets, bottomInsets.bottom)
        return insets
    }
}
