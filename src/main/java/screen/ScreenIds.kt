package screen

import com.samsung.android.app.reminder.R

/**
 * Screen names of the analytics screen views, by screen index. Index 2 is the main list
 * (MainListActivity.onCreate); no other index is used.
 */
object ScreenIds {
    @JvmStatic
    fun get(index: Int): Int = when (index) {
        2 -> R.string.screen_main
        else -> throw IllegalArgumentException("unknown screen index $index")
    }
}
