package common

import android.content.Context

/** Window size of the screen the add screen is laid out in. */
object LayoutUtils {
    /** The compact width class (narrower than 600dp): a phone, or a tablet window split narrow. */
    @JvmStatic
    fun isCompactLayout(context: Context): Boolean =
        context.resources.configuration.screenWidthDp < 600
}
