/*
 * Logs one Bundle entry per key: each key passed to accept is written to the session's task log
 * along with the value the bundle holds for it.
 */
package asr.stt.callbacks;

import android.os.Bundle;

import stt.TaskLog;

import java.util.function.Consumer;

public final class FileUriResultConsumer implements Consumer {
    public final Bundle bundle;
    public final RecognitionSession session;

    public FileUriResultConsumer(RecognitionSession recognitionSession, Bundle bundle) {
        this.session = recognitionSession;
        this.bundle = bundle;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        // Keys must be Strings. A key that is absent from the bundle logs a null value.
        String str = (String) obj;
        TaskLog.log(this.session.tag, new Object[]{"FileUriResult", str, this.bundle.get(str)});
    }
}
