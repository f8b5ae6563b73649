package com.samsung.android.app.reminder.ui.detail.add

/**
 * Posted by AddViewImpl.saveReminder when the repeat rule has no occurrence left and the model's
 * alarm was switched off: the condition rows are bound again so the alarm shows as disabled.
 */
class ListenerMarkerRunnable(private val saveHandler: PreNotifyListener) : Runnable {
    override fun run() {
        (saveHandler.view as? AddViewImpl)?.updateConditionViews()
    }
}
