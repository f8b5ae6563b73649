/*
 * Bundles the executor wrapper and the condition preset DAO shared by the preset tasks. Those
 * tasks do DAO work on their own thread and post callbacks through executor.executor.
 */
package app.space.sync;

import app.executor.OperationContext;
import com.samsung.android.app.reminder.room.dao.ConditionPresetDao2;

import datasource.TaskContextApi;

public final class TaskContext implements TaskContextApi {
    public final OperationContext executor;
    public final ConditionPresetDao2 dao;

    public TaskContext(OperationContext executorAdapter, ConditionPresetDao2 conditionPresetDao) {
        this.executor = executorAdapter;
        this.dao = conditionPresetDao;
    }
}
