package com.samsung.android.app.reminder.ui.utils

import android.content.Context
import app.log2.Logger2

/**
 * UI state set up once at process start (DispatchRunnable). Nothing in the tree shows which UI
 * values are prepared here, so only the start-up call and its flag are kept.
 */
object UiUtils2 {
    @Volatile
    var initialized = false
        private set

    @JvmStatic
    fun initialize(context: Context, force: Boolean) {
        if (initialized && !force) return
        initialized = true
        Logger2.debug("UiUtils", "initialize " + context.packageName)
    }
}
