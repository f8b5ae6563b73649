/*
 * When run, closes the output stream given with an SttRecognitionTask and logs the task's i value
 * under its c tag. Whether the close happens depends on TaskLog.enabled. When it is false, only a
 * warning is logged and the stream stays open.
 */
package asr.stt.callbacks;

import android.os.ParcelFileDescriptor;

import com.samsung.android.app.reminder.base.utils.SpaceUtils;
import com.samsung.android.sdk.scs.ai.asr.tasks.SttRecognitionTask;

import stt.TaskLog;

import java.io.IOException;
import java.io.OutputStream;

public final class WatchDogPipeCloser implements Runnable {
    public final ParcelFileDescriptor.AutoCloseOutputStream pipe;
    public final SttRecognitionTask task;

    public WatchDogPipeCloser(SttRecognitionTask sttRecognitionTask, ParcelFileDescriptor.AutoCloseOutputStream autoCloseOutputStream) {
        this.task = sttRecognitionTask;
        this.pipe = autoCloseOutputStream;
    }

    @Override // java.lang.Runnable
    public final void run() {
        OutputStream autoCloseOutputStream = this.pipe;
        long watchDogTime = SttRecognitionTask.i;
        String tag = this.task.c;
        if (!TaskLog.enabled) {
            SpaceUtils.logWarn(tag, TaskLog.format(new Object[]{"watch dog occurs but ignored. ", Long.valueOf(watchDogTime)}));
            return;
        }
        SpaceUtils.logDebug(tag, TaskLog.format(new Object[]{"close pipe by watchDog ", Long.valueOf(watchDogTime)}));
        try {
            // Closing an AutoCloseOutputStream also closes its ParcelFileDescriptor, which ends
            // the write side. An IOException from close is dropped, so it does not reach whoever
            // runs this.
            autoCloseOutputStream.close();
        } catch (IOException ignored) {
        }
    }
}
