package app.executor

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * The executors a data source runs its work on. Each data source is given its own instance, so
 * its disk writes queue only behind its own.
 */
class OperationContext {
    /**
     * Database writes, run one at a time in submission order.
     */
    @JvmField
    val diskIO: Executor = DiskIoExecutor()

    /**
     * Reads and other background work that may run side by side.
     */
    @JvmField
    val pool: Executor = Executors.newFixedThreadPool(3)

    /**
     * Urgent work (a screen waiting on it), kept off the pool so it never queues behind background
     * reads.
     */
    @JvmField
    val priority: Executor = Executors.newSingleThreadExecutor()

    /**
     * Results and callbacks, posted to the main thread.
     */
    @JvmField
    val executor: Executor = MainThreadExecutor()

    private class MainThreadExecutor : Executor {
        private val handler = Handler(Looper.getMainLooper())

        override fun execute(command: Runnable) {
            handler.post(command)
        }
    }
}
