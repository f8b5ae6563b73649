/*
 * Starts speech recognition through the delegate's result launcher when the voice button is
 * clicked. It uses a keyboard-specific voice action when useHoneyVoice is set, and the standard
 * Android recognizer otherwise.
 */
package com.samsung.android.app.reminder.ui.list.search

import android.content.Intent
import android.view.View
import java.util.Locale

class VoiceSearchClickListener(
    private val useHoneyVoice: Boolean,
    private val delegate: SearchViewDelegate,
) : View.OnClickListener {

    override fun onClick(v: View) {
        if (useHoneyVoice) {
            val launcher = delegate.resultLauncher
            // With no launcher registered, the click does nothing.
            if (launcher != null) {
                launcher.launch(Intent("samsung.honeyboard.honeyvoice.action.RECOGNIZE_SPEECH"))
            }
        } else {
            val launcher = delegate.resultLauncher
            if (launcher != null) {
                // The standard intent asks for free-form speech in the device's default locale.
                val intent = Intent("android.speech.action.RECOGNIZE_SPEECH")
                    .putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form")
                    .putExtra("android.speech.extra.LANGUAGE", Locale.getDefault().toLanguageTag())
                launcher.launch(intent)
            }
        }
    }
}
