/*
 * Runs on the given looper and turns the recognizer's messages into stop calls on the helper.
 */
package app.speech

import android.os.Handler
import android.os.Looper
import android.os.Message

class RecognitionHandler(
    val helper: SpeechRecognitionHelper,
    looper: Looper
) : Handler(looper) {
    override fun handleMessage(msg: Message) {
        when (msg.what) {
            // A null or empty result string stops and also releases the recognizer. A non-empty
            // one stops it but keeps the recognizer. A non-String obj fails the cast.
            2 -> {
                val result = msg.obj
                if (result == null || (result as String).isEmpty()) {
                    helper.stopRecognize(true)
                } else {
                    helper.stopRecognize(false)
                }
            }

            // Message 1 is the timeout that startRecognize schedules 10 seconds ahead, and it
            // always releases.
            1 -> {
                helper.stopRecognize(true)
            }
        }
    }
}
