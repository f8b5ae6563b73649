/*
 * Compact size set that returns fixed resource ids for padding, minimum height, label and icon,
 * reports itself compact, and picks item widths by count.
 */
package app.bottomnav

import android.content.res.Resources

class CompactBottomNavDimensions : LightThemeResources() {
    override val defaultHorizontalPadding: Int
        get() = 2131168160

    override val minimumHeight: Int
        get() = 2131167813

    /**
     * Counts 1 and 2 each get their own id, and any other count, 0 and negatives included, uses
     * the third.
     */
    override fun getItemWidth(resources: Resources, count: Int): Int =
        resources.getDimensionPixelSize(
            when (count) {
                1 -> 2131168157
                2 -> 2131168158
                else -> 2131168159
            }
        )

    /**
     * A count of 1 or less uses one id, and larger counts use the other.
     */
    override fun getItemWidthForCount(resources: Resources, count: Int): Int =
        resources.getDimensionPixelSize(
            if (count <= 1) 2131167842
            else 2131167841
        )

    override val selectedIconSize: Int
        get() = 2131167819

    override val isCompact: Boolean
        get() = true

    override val collapsedHeight: Int
        get() = -1

    override val selectedLabelHeight: Int
        get() = 2131167814
}
