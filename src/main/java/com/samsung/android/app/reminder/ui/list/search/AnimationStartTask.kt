/*
 * Restarts the search presenter of the registered fragment host, and does nothing when no host is
 * registered.
 */
package com.samsung.android.app.reminder.ui.list.search


class AnimationStartTask(private val value: Any) : Runnable {
    override fun run() {
        val host = FragmentHolder.current
        if (host != null) {
            value as Boolean
            host.fragment.searchPresenter.start()
        }
    }
}
