/*
 * Base for tasks that run over a reminder list with a sorter in the form of a Kotlin suspend call,
 * holding a sequence counter and a coroutine Job.
 */
package com.samsung.android.app.reminder.ui.list;

import app.reminder.sort.ReminderSorter;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class SuspendingListTask {
    /**
     * Null unless a subclass overrides it.
     */
    public Object getDefaultValue() {
        return null;
    }

    public abstract Object execute(List list, ReminderSorter reminderSorter, Object continuation);

    public final AtomicInteger sequence = new AtomicInteger();
    public kotlinx.coroutines.Job job;
}
