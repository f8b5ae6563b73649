/*
 * Runs each submitted command on one shared background thread, so commands run one at a time in
 * submission order.
 */
package app.executor

import java.util.concurrent.Executor
import java.util.concurrent.Executors

class DiskIoExecutor : Executor {
    val executor: Executor = Executors.newSingleThreadExecutor()

    override fun execute(command: Runnable) {
        executor.execute(command)
    }
}
