/*
 * Wraps one object that is used two ways: run closes it as a Closeable, and onComplete casts it to
 * an ImportProgressUpdater and reports -1, the failure value, to it.
 */
package app.calendar.importer;

import com.samsung.android.app.reminder.model.repository.ActionCallback;
import com.samsung.scsp.error.FaultBarrier;

import java.io.Closeable;
import java.io.IOException;

public final class CloseableTask implements FaultBarrier.ThrowableRunnable, ActionCallback {
    public final Object target;

    public CloseableTask(Object target) {
        this.target = target;
    }

    @Override
    public void onComplete() {
        ImportProgressUpdater updater = (ImportProgressUpdater) target;
        updater.updateProgress(-1);
    }

    @Override
    public void run() throws IOException {
        ((Closeable) target).close();
    }
}
