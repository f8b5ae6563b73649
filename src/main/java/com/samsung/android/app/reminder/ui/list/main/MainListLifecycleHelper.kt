package com.samsung.android.app.reminder.ui.list.main

import android.os.Handler
import android.os.Looper

/**
 * Layout work the main list posts while it is shown (re-layouts after size changes). The fragment
 * releases it when it pauses, changes configuration or loses its view, so nothing posted runs on
 * a list that is gone.
 */
class MainListLifecycleHelper(val fragment: MainListFragment, val presenter: MainListPresenter) {
    private val handler = Handler(Looper.getMainLooper())
    private val pending = ArrayList<Runnable>()

    /** Runs [runnable] after [delayMs] unless released first. */
    fun post(runnable: Runnable, delayMs: Long) {
        pending.add(runnable)
        handler.postDelayed(runnable, delayMs)
    }

    /** Drops everything posted and not yet run. */
    fun release() {
        for (runnable in pending) {
            handler.removeCallbacks(runnable)
        }
        pending.clear()
    }
}
