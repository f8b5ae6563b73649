package scroll

import com.samsung.android.app.reminder.ui.list.PendingScrollDelegate

/**
 * Applies a list's pending scroll on the next animation frame (kind 1: the reminder it waits for
 * was not in the list yet when the list was refreshed).
 */
class PendingScrollRunnable(val delegate: PendingScrollDelegate, val kind: Int) : Runnable {
    override fun run() {
        delegate.consumePendingScroll()
    }
}
