/*
 * Counts presets for a list inside a blocking database call and posts the integer result to a
 * callback through the context's executor. The query runs on whatever thread calls run; only the
 * callback step goes to the executor.
 */
package app.space.sync;

import androidx.room.util.DBUtil;
import com.samsung.android.app.calendar.commonlocationpicker.PresetListTransaction;
import com.samsung.android.app.reminder.room.dao.ConditionPresetDao;
import com.samsung.android.app.reminder.ui.detail.add.CountCallbackTask;

import java.util.ArrayList;

import preset.PresetCountCallback;

public final class CountTask implements Runnable {
    public final TaskContext owner;
    public final ArrayList list;
    public final PresetCountCallback callback;

    public CountTask(TaskContext taskContext, ArrayList arrayList, PresetCountCallback presetCountCallback) {
        this.owner = taskContext;
        this.list = arrayList;
        this.callback = presetCountCallback;
    }

    @Override
    public final void run() {
        TaskContext taskContext = this.owner;
        ConditionPresetDao conditionPresetDao = (ConditionPresetDao) taskContext.dao;
        // The false and true flags ask Room for a writable connection inside a transaction. The
        // result comes back as an Object, so it is cast to Number and narrowed with intValue.
        int intValue = ((Number) DBUtil.performBlocking(conditionPresetDao.database, false, true,
                new PresetListTransaction(conditionPresetDao, this.list, 1))).intValue();
        // The callback is queued only after performBlocking returns, so it never fires if the
        // transaction throws.
        taskContext.executor.executor.execute(new CountCallbackTask(intValue, 1, this.callback));
    }
}
