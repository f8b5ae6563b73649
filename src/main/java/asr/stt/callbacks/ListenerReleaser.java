/*
 * Takes a RecognitionSession, logs its current listener under the session tag, and then replaces
 * that listener with SttRecognitionTask.j.
 */
package asr.stt.callbacks;

import com.samsung.android.sdk.scs.ai.asr.tasks.SttRecognitionTask;

import stt.TaskLog;

import java.util.function.Consumer;

public final class ListenerReleaser implements Consumer {
    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        RecognitionSession recognitionSession = (RecognitionSession) obj;
        // Logged before the swap so that the entry names the listener being released.
        TaskLog.log(recognitionSession.tag, new Object[]{"release listener!!", recognitionSession.listener});
        recognitionSession.listener = SttRecognitionTask.j;
    }
}
