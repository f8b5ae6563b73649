/*
 * Forwards each String it receives to g on the SttRecognitionTask captured at construction.
 */
package asr.stt.callbacks;

import com.samsung.android.sdk.scs.ai.asr.tasks.SttRecognitionTask;

import java.util.function.Consumer;

public final class TaskResultConsumer implements Consumer {
    public final SttRecognitionTask task;

    public TaskResultConsumer(SttRecognitionTask sttRecognitionTask) {
        this.task = sttRecognitionTask;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        // A non-String argument fails here with ClassCastException, before the task is reached.
        String str = (String) obj;
        EmptyBundleCallback listener = SttRecognitionTask.j;
        this.task.g(str);
    }
}
