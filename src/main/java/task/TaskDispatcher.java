package task;

import android.os.HandlerThread;

/**
 * The shared worker of SmpAppLifecycle.init's direct dispatch: one "SmpCtrThread" and its SmpHandler,
 * created on first use under the class lock, and the number of tasks handed to it so far. SmpHandler
 * stops the thread once the last dispatched task has run.
 */
public final class TaskDispatcher {
    public static HandlerThread thread;
    public static SmpHandler handler;
    public static int taskCount;

    private TaskDispatcher() {
    }
}
