/*
 * Loads presets by uuid and delivers them to a list callback. Depending on runInline, delivery
 * happens at once on the current thread or is posted to the context's executor.
 */
package app.space.sync;

import com.samsung.android.app.reminder.model.repository.ListCallback;

import java.util.List;

public final class ListDispatchTask implements Runnable {
    public final TaskContext owner;
    public final List list;
    public final ListCallback callback;
    public final boolean runInline;

    public ListDispatchTask(TaskContext taskContext, List list, ListCallback listCallback, boolean z) {
        this.owner = taskContext;
        this.list = list;
        this.callback = listCallback;
        this.runInline = z;
    }

    @Override
    public final void run() {
        TaskContext taskContext = this.owner;
        List presets = taskContext.dao.getPresetsByUuids(this.list);
        ResultDeliveryRunnable resultTask = new ResultDeliveryRunnable(this.callback, presets);
        // Inline delivery returns early so the same task is not also posted to the executor.
        if (this.runInline) {
            resultTask.run();
            return;
        }
        taskContext.executor.executor.execute(resultTask);
    }
}
