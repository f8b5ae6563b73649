/*
 * Base set of bottom navigation sizes. Subclasses return dimension resource ids, and the methods
 * turn those ids into pixels through resource, where -1 yields 0. applyMinHeight sets the resolved
 * minimumHeight on the menu view, then calls applyPadding, then sets the same height on the outer
 * view.
 */
package app.bottomnav

import android.content.res.Resources
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView as BottomNavMenuView

abstract class BottomNavDimensions {
    open val isCompact: Boolean
        get() = false

    open fun getItemWidthForCount(resources: Resources, itemCount: Int): Int = 0

    open fun getItemWidth(resources: Resources, position: Int): Int = 0

    /**
     * isExpanded does not change the result here, and the base collapsedHeight of -1 gives 0.
     */
    open fun getHeight(resources: Resources, isExpanded: Boolean): Int =
        resource(resources, collapsedHeight)

    open val collapsedHeight: Int
        get() = -1

    /**
     * Either value of isSelected gives selectedIconSize in pixels, which is 0 with the base -1.
     */
    open fun getIconHeight(resources: Resources, isSelected: Boolean): Int =
        resource(resources, selectedIconSize)

    open val selectedIconSize: Int
        get() = -1

    open val selectedLabelHeight: Int
        get() = -1

    abstract val minimumHeight: Int

    open fun applyPadding(view: BottomNavigationView) {
        val horizontalPadding = resource(view.resources, defaultHorizontalPadding)
        view.setPadding(
            horizontalPadding,
            view.paddingTop,
            horizontalPadding,
            view.paddingBottom
        )
    }

    abstract val defaultHorizontalPadding: Int

    open fun applyMinHeight(view: BottomNavigationView) {
        val menuView = view.menuView
        // With any other menu view type, neither heights nor padding are changed.
        if (menuView !is BottomNavMenuView) {
            return
        }
        val minHeight = resource(menuView.resources, minimumHeight)
        menuView.minimumHeight = minHeight
        applyPadding(view)
        view.minimumHeight = minHeight
    }

    companion object {
        // A dimension id of -1 stands for "no dimension" and resolves to 0.
        @JvmStatic
        fun resource(resources: Resources, dimen: Int): Int =
            if (dimen == -1) 0 else resources.getDimensionPixelSize(dimen)
    }
}
