// Stand-in for the maker's analytics SDK's single-thread task executor: tasks run one after another,
// in order, on one background thread.
package task

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object TaskExecutor {
    private val executor: ExecutorService = Executors.newSingleThreadExecutor { runnable ->
        Thread(runnable, "AnalyticsTaskExecutor").apply { isDaemon = true }
    }

    @JvmStatic
    fun getInstance(): TaskExecutor = this

    /** Queues the task behind those handed over before it. */
    @JvmStatic
    fun execute(task: Runnable) {
        executor.execute(task)
    }
}
