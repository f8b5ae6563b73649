package com.samsung.android.app.reminder.ui.list

import com.samsung.android.app.reminder.ui.list.main.MainListCallback

/**
 * Process-wide slot for the callback of the main list screen that is showing (not a pop-over
 * copy); MainListActivity sets it in onCreate and clears it in onDestroy.
 */
class MainListHolder private constructor() {
    @Volatile
    var callback: MainListCallback? = null

    companion object {
        @JvmField
        val instance = MainListHolder()
    }
}
