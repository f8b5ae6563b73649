/*
 * Pairs light and dark drawable resource ids, and resolve picks one through the base class.
 */
package theme

import android.content.Context

data class ThemeResourceDrawableRes(
    val resourceLight: Int,
    val resourceDark: Int
) : ThemeResource<Int>(resourceLight, resourceDark) {
    override fun resolve(context: Context): Int {
        return super.resolve(context)
    }
}
