package com.samsung.android.app.reminder.ui.list.main

import java.lang.ref.WeakReference

/**
 * Handle on a main list screen (the activity or its list fragment). The screen is held weakly, so
 * a handle kept in [com.samsung.android.app.reminder.ui.list.MainListHolder] does not keep a
 * destroyed screen alive.
 */
class MainListCallback(host: Any) {
    private val hostRef = WeakReference(host)

    /** The screen, or null once it has been collected. */
    val host: Any?
        get() = hostRef.get()
}
