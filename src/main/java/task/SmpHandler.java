package task;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.samsung.android.sdk.smp.common.util.SmpLog;
import com.samsung.android.sdk.smp.task.STask$CommonAction;

import app.smp.handler.CommonActionHandler;

/**
 * Runs the tasks TaskDispatcher hands to its "SmpCtrThread": the message's "EXTRA_TASKID" is the
 * common action's id, arg1 the dispatch count when it was sent. The action goes to
 * CommonActionHandler like a scheduled job; when no task was dispatched after this one, the
 * thread is stopped and the next dispatch starts a new one.
 */
public final class SmpHandler extends Handler {
    private final Context context;

    public SmpHandler(Context context, Looper looper) {
        super(looper);
        this.context = context;
    }

    @Override
    public void handleMessage(Message msg) {
        int taskId = msg.getData().getInt("EXTRA_TASKID", -1);
        STask$CommonAction action = null;
        for (STask$CommonAction candidate : STask$CommonAction.values()) {
            if (candidate.id() == taskId) {
                action = candidate;
            }
        }
        if (action == null) {
            SmpLog.error("f", "unknown task id : " + taskId);
        } else {
            CommonActionHandler.handleAction(context, new CommonTask(action, null));
        }
        synchronized (TaskDispatcher.class) {
            if (msg.arg1 == TaskDispatcher.taskCount && TaskDispatcher.handler == this) {
                SmpLog.info("f", "onStop");
                TaskDispatcher.thread.quit();
                TaskDispatcher.thread = null;
                TaskDispatcher.handler = null;
            }
        }
    }
}
