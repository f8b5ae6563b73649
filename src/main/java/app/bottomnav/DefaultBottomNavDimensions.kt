/*
 * Default size set in which getHeight picks expandedHeight or collapsedHeight, and applyPadding
 * widens horizontal padding to maxHorizontalPadding when the menu holds exactly maxItemCount
 * items. getHeight, applyPadding and applyMinHeight are final, so subclasses such as
 * LargeBottomNavDimensions change them only through the ids they return.
 */
package app.bottomnav

import android.content.res.Resources
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView as BottomNavMenuView

open class DefaultBottomNavDimensions : BottomNavDimensions() {
    open val expandedHeight: Int
        get() = 2131167823

    override val collapsedHeight: Int
        get() = 2131167824

    open val maxHorizontalPadding: Int
        get() = 2131168175

    override val defaultHorizontalPadding: Int
        get() = 2131168176

    override val minimumHeight: Int
        get() = 2131167822

    final override fun getHeight(resources: Resources, secondRow: Boolean): Int =
        resource(resources, if (secondRow) expandedHeight else collapsedHeight)

    /**
     * Follows the same order as the base method, but padding goes through this class's count-aware
     * applyPadding.
     */
    final override fun applyMinHeight(bottomNavigationView: BottomNavigationView) {
        val menuView = bottomNavigationView.menuView
        if (menuView !is BottomNavMenuView) return

        val minHeight = resource(menuView.resources, minimumHeight)

        menuView.minimumHeight = minHeight
        applyPadding(bottomNavigationView)
        bottomNavigationView.minimumHeight = minHeight
    }

    final override fun applyPadding(view: BottomNavigationView) {
        val menuView = view.menuView
        // A menu view of another type counts as 0 items.
        val actualItemCount =
            (if (menuView is BottomNavMenuView) menuView.childCount else 0)
        val horizontalPadding =
            if (actualItemCount == view.maxItemCount)
                resource(view.resources, maxHorizontalPadding)
            else
                resource(view.resources, defaultHorizontalPadding)
        view.setPadding(
            horizontalPadding, view.paddingTop, horizontalPadding, view.paddingBottom
        )
    }
}
