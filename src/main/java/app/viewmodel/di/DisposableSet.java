package app.viewmodel.di;

import android.os.Looper;

import app.exception.ExceptionFactory;
import app.threading.MainThreadHolder;

import java.util.HashSet;
import java.util.Iterator;

public final class DisposableSet {
    public final HashSet closeables = new HashSet<>();

    public final void closeAll() {
        // The main thread is looked up once on first call and reused afterwards.
        if (MainThreadHolder.mainThread == null) {
            MainThreadHolder.mainThread = Looper.getMainLooper().getThread();
        }
        // Throws IllegalStateException off the main thread before the set is read.
        if (Thread.currentThread() != MainThreadHolder.mainThread) {
            throw new IllegalStateException("Must be called on the Main thread.");
        }
        Iterator listIterator = this.closeables.iterator();
        if (listIterator.hasNext()) {
            throw ExceptionFactory.create(listIterator);
        }
    }
}
