// Stand-in for the maker's framework class com.samsung.android.view.SemWindowManager: a device that does not fold and has no cover keys.
package com.samsung.android.view

import android.content.ComponentName
import android.os.Handler

class SemWindowManager private constructor() {

    interface FoldStateListener {
        fun onFoldStateChanged(isFolded: Boolean)

        fun onTableModeChanged(isTableMode: Boolean)
    }

    private val foldStateListeners = mutableListOf<FoldStateListener>()

    /** This device never folds. */
    val isFolded: Boolean
        get() = false

    fun isTableMode(): Boolean = false

    /** Kept until unregistered; a device that does not fold never calls it. */
    fun registerFoldStateListener(listener: FoldStateListener, handler: Handler?) {
        synchronized(foldStateListeners) { foldStateListeners.add(listener) }
    }

    fun unregisterFoldStateListener(listener: FoldStateListener) {
        synchronized(foldStateListeners) { foldStateListeners.remove(listener) }
    }

    /** System keys (cover keys) cannot be taken over here: false. */
    fun requestSystemKeyEvent(keyCode: Int, componentName: ComponentName?, request: Boolean): Boolean = false

    fun registerSystemKeyEvent(keyCode: Int, componentName: ComponentName?, flags: Int): Boolean = false

    fun unregisterSystemKeyEvent(keyCode: Int, componentName: ComponentName?) {}

    companion object {
        private val sharedInstance by lazy { SemWindowManager() }

        @JvmStatic
        fun getInstance(): SemWindowManager = sharedInstance
    }
}
