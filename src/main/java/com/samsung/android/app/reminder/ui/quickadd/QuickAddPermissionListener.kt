/*
 * Finishes the voice-input start after a permission request: it prepares and starts speech
 * recognition, then clears the title, without reading the returned permission list.
 */
package com.samsung.android.app.reminder.ui.quickadd

import app.permission.ReminderListCallback
import app.speech.SpeechRecognitionHelper
import java.util.ArrayList

class QuickAddPermissionListener(
    private val controller: QuickAddButtonDelegate,
    private val fallback: ClearTitleLambda
) : ReminderListCallback<String> {
    override fun onResult(result: ArrayList<String>) {
        SpeechRecognitionHelper.getInstance().prepare()
        SpeechRecognitionHelper.getInstance().startRecognize(controller.quickAddLayout.context)
        fallback.invoke()
    }
}
