/*
 * An RxJava completion action that passes the collected map to the repository callback only when
 * the shared counter is above zero, so a run with nothing pending reports nothing.
 */
package app.model;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class DirtyCheckRunnable implements io.reactivex.functions.Action {
    public final AtomicInteger pendingCount;
    public final com.samsung.android.app.reminder.model.repository.HashMapCallback repository;
    public final HashMap data;

    public DirtyCheckRunnable(AtomicInteger pendingCount, com.samsung.android.app.reminder.model.repository.HashMapCallback repository, HashMap data) {
        this.pendingCount = pendingCount;
        this.repository = repository;
        this.data = data;
    }

    @Override
    public final void run() {
        if (pendingCount.get() > 0) {
            repository.onHashMapResult(data);
        }
    }
}
