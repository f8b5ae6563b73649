package app.config

import android.content.res.Configuration

/**
 * Reads the display mode of a configuration: its screen size class (1 small, 2 normal, 3 large,
 * 4 extra large, 0 undefined). The alarm screen keeps a title to one line on a small screen.
 */
object ScreenConfig {
    @JvmStatic
    fun getDisplayMode(config: Configuration): Int =
        config.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
}
