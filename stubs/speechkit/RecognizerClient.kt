// Stand-in for the maker's speech SDK recognizer client (named speechkit.RecognizerClient by its importer).
// The device's speech service is not here: a recognition drains the audio it is given (so the
// recorder never blocks on a full pipe) and, when the audio ends, reports that no recognizer is
// available, as the SDK does on a device without the service.
package speechkit

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.speech.SpeechRecognizer
import recognizer.RecognitionListener
import java.io.IOException
import java.io.InputStream

class RecognizerClient(val context: Context?, val listener: RecognitionListener?) {
    private val mainHandler = Handler(Looper.getMainLooper())
    @Volatile private var task: Thread? = null
    @Volatile var released: Boolean = false
        private set

    /** True while the client can start a recognition. */
    fun prepare(): Boolean = !released

    fun startRecognition(config: GroupShareCallback, input: InputStream) {
        if (released) return
        cancel()
        val worker = Thread({
            val buffer = ByteArray(640)
            try {
                while (input.read(buffer) >= 0) {
                    if (Thread.currentThread().isInterrupted) return@Thread
                }
            } catch (e: IOException) {
                // The pipe was closed by the recorder: the audio is over.
            }
            if (!released && !Thread.currentThread().isInterrupted) {
                mainHandler.post {
                    listener?.onError(SpeechRecognizer.ERROR_CLIENT, "speech recognition service not available", null)
                }
            }
        }, "RecognizerClient")
        task = worker
        worker.start()
    }

    fun isRunning(): Boolean = task?.isAlive == true

    fun cancel() {
        task?.interrupt()
        task = null
    }

    fun release() {
        released = true
        cancel()
    }
}
