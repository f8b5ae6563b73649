/*
 * Callable that fetches reminder counts from a repository, so the read can run on an executor
 * thread.
 */
package app.widget.filter;

import repository.ReminderRepository;

import com.samsung.android.app.reminder.model.repository.ListenerMarker;

import java.util.concurrent.Callable;

public final class ReadTask implements Callable {
    public final ListenerMarker source;

    public ReadTask(ListenerMarker source) {
        this.source = source;
    }

    @Override
    public final Object call() {
        // source must be a ReminderRepository, or the cast throws ClassCastException.
        return ((ReminderRepository) source).getReminderCounts();
    }
}
