package com.samsung.android.app.reminder.ui.quickadd

import app.log2.Logger2
import java.util.function.Consumer

/**
 * Error side of the voice icon check (QuickAddButtonDelegateVoiceRecognizerFunction run through
 * CoroutineUtils): the failure is logged and the speech button keeps the icon it was inflated with.
 */
class TimeAlarmScheduler : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        Logger2.logError("QuickAddButtonDelegate", "shouldUseSviVoiceRecordingIcon failed: $error")
    }
}
