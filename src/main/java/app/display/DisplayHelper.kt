package app.display

import app.log2.AppLogger
import com.samsung.android.view.SemWindowManager

/**
 * Tracks whether the sub (cover) screen of a foldable is the one in use, that is whether the
 * device is folded, and forwards fold events to the given listener until release().
 */
class DisplayHelper(private var listener: SemWindowManager.FoldStateListener?) : SemWindowManager.FoldStateListener {
    private var folded: Boolean = SemWindowManager.getInstance().isFolded
    private var registered = false

    init {
        SemWindowManager.getInstance().registerFoldStateListener(this, null)
        registered = true
    }

    /** True while the device is folded, so the alarm belongs on the sub screen. */
    fun isActive(): Boolean = folded

    override fun onFoldStateChanged(isFolded: Boolean) {
        AppLogger.logInfo("DisplayHelper", "onFoldStateChanged : $isFolded")
        folded = isFolded
        listener?.onFoldStateChanged(isFolded)
    }

    override fun onTableModeChanged(isTableMode: Boolean) {
        listener?.onTableModeChanged(isTableMode)
    }

    /** Stops the fold events; a second call does nothing. */
    fun release() {
        if (registered) {
            SemWindowManager.getInstance().unregisterFoldStateListener(this)
            registered = false
        }
        listener = null
    }
}
