package com.samsung.android.app.reminder.ui.detail.add.viewholders

import com.samsung.android.app.reminder.ui.list.main.MainListFragment
import java.util.function.Consumer

/**
 * Applies a changed "pin important reminders to the top" setting. Kind 1 is the main list, which
 * re-sorts with the new value.
 */
class PinFavoritesChangeCallback(private val fragment: MainListFragment, private val kind: Int) : Consumer<Boolean> {
    override fun accept(enable: Boolean) {
        if (kind == 1 && fragment.context != null) {
            fragment.setPinFavorites(enable)
        }
    }
}
