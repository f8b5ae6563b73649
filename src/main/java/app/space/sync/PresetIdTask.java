/*
 * Inserts one preset through the DAO on the calling thread. It then posts the returned id, with
 * the callback, to the context's executor as a CloseTask.
 */
package app.space.sync;

import com.samsung.android.app.reminder.model.type.ConditionPreset;

import preset.PresetIdCallback;

public final class PresetIdTask implements Runnable {
    public final TaskContext owner;
    public final PresetIdCallback callback;
    public final ConditionPreset preset;

    public PresetIdTask(TaskContext taskContext, ConditionPreset conditionPreset, PresetIdCallback presetIdCallback) {
        this.owner = taskContext;
        this.preset = conditionPreset;
        this.callback = presetIdCallback;
    }

    @Override
    public final void run() {
        TaskContext taskContext = this.owner;
        long presetId = taskContext.dao.insertPreset(this.preset);
        taskContext.executor.executor.execute(new CloseTask(this.callback, presetId));
    }
}
