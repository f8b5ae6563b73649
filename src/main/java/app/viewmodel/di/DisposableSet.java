package app.viewmodel.di;

import android.os.Looper;


import java.util.HashSet;
import java.util.Iterator;

public final class DisposableSet {
    /** Told once when the view model that owns the set is cleared. */
    public interface OnClearedListener {
        void onCleared();
    }

    /** The main thread, looked up on the first closeAll. */
    public static Thread mainThread;

    public final HashSet<OnClearedListener> closeables = new HashSet<>();

    public final void closeAll() {
        // The main thread is looked up once on first call and reused afterwards.
        if (mainThread == null) {
            mainThread = Looper.getMainLooper().getThread();
        }
        // Throws IllegalStateException off the main thread before the set is read.
        if (Thread.currentThread() != mainThread) {
            throw new IllegalStateException("Must be called on the Main thread.");
        }
        Iterator<OnClearedListener> listIterator = this.closeables.iterator();
        while (listIterator.hasNext()) {
            listIterator.next().onCleared();
        }
    }
}
