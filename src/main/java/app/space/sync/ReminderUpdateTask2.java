/*
 * Deletes presets whose ids fall between two bounds, in one write transaction. It then posts a
 * PresetCallbackTask with argument 1 to the context's executor. The callback is queued only after
 * the delete returns without throwing.
 */
package app.space.sync;

import androidx.room.util.DBUtil;
import com.samsung.android.app.reminder.room.dao.ConditionPresetDao;
import com.samsung.android.app.reminder.room.dao.DeleteIdRangeTransaction;
import com.samsung.android.app.reminder.ui.detail.add.PresetCallbackTask;

import preset.PresetActionCallback;

public final class ReminderUpdateTask2 implements Runnable {
    public final TaskContext owner;
    public final PresetActionCallback callback;
    /**
     * The two bounds are passed as given to DeleteIdRangeTransaction, which decides how they are
     * applied.
     */
    public final long startId;
    public final long endId;

    public ReminderUpdateTask2(TaskContext taskContext, long j, long j2, PresetActionCallback presetActionCallback) {
        this.owner = taskContext;
        this.startId = j;
        this.endId = j2;
        this.callback = presetActionCallback;
    }

    @Override
    public final void run() {
        TaskContext taskContext = this.owner;
        ConditionPresetDao conditionPresetDao = (ConditionPresetDao) taskContext.dao;
        DBUtil.performBlocking(conditionPresetDao.database, false, true,
                new DeleteIdRangeTransaction(conditionPresetDao, this.startId, this.endId));
        taskContext.executor.executor.execute(new PresetCallbackTask(this.callback, 1));
    }
}
