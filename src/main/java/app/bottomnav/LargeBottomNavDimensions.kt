/*
 * Large size set built on the default one, with its own ids for padding, minimum height, label
 * height and item widths. Both height ids are -1, so the final getHeight resolves to 0 for either
 * flag.
 */
package app.bottomnav

import android.content.res.Resources

class LargeBottomNavDimensions : DefaultBottomNavDimensions() {
    override val defaultHorizontalPadding: Int
        get() = 2131168164

    override val maxHorizontalPadding: Int
        get() = 2131168165

    override val minimumHeight: Int
        get() = 2131167813

    /**
     * Counts 1 and 2 map to their own ids, and all other counts use the third.
     */
    override fun getItemWidth(resources: Resources, count: Int): Int =
        resources.getDimensionPixelSize(
            when (count) {
                1 -> 2131168161
                2 -> 2131168162
                else -> 2131168163
            }
        )

    override fun getItemWidthForCount(resources: Resources, count: Int): Int =
        resources.getDimensionPixelSize(
            if (count <= 1) 2131167842
            else 2131167841
        )

    /**
     * false resolves the same id as selectedIconSize, and true resolves another.
     */
    override fun getIconHeight(resources: Resources, gray: Boolean): Int =
        resource(
            resources,
            if (gray) 2131167820
            else 2131167819
        )

    override val selectedIconSize: Int
        get() = 2131167819

    override val isCompact: Boolean
        get() = true

    override val expandedHeight: Int
        get() = -1

    override val collapsedHeight: Int
        get() = -1

    override val selectedLabelHeight: Int
        get() = 2131167816
}
