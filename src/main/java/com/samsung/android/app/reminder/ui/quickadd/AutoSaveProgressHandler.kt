/*
 * Animates an auto-save countdown bar by re-posting itself every 50 ms, then dismisses the
 * fragment once the bar is full and its view allows auto-save.
 */
package com.samsung.android.app.reminder.ui.quickadd

import android.os.Handler
import android.os.Looper
import android.os.Message

class AutoSaveProgressHandler(val fragment: QuickAddBottomSheetFragment, looper: Looper) : Handler(looper) {
    override fun handleMessage(msg: Message) {
        val fragment = this.fragment
        // Progress is the elapsed milliseconds, so max is the countdown length in ms; e.g. max
        // 3000 ends after about 60 ticks.
        fragment.autoSaveProgressBar.progress =
            (System.currentTimeMillis() - fragment.autoSaveStartTime).toInt()
        if (fragment.autoSaveProgressBar.max > fragment.autoSaveProgressBar.progress) {
            sendEmptyMessageDelayed(0, 50)
            return
        }
        fragment.autoSaveProgressBar.progress = fragment.autoSaveProgressBar.max
        if (fragment.viewImpl.canAutoSave()) {
            fragment.dismiss(true)
        }
    }
}
