/*
 * Creates threads through the platform default factory, wrapping each task so it runs at default
 * priority. Each thread is named GAC_Executor with a running index.
 */
package executors;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class CountingThreadFactory implements ThreadFactory {
    public final AtomicInteger count;
    public final ThreadFactory defaultFactory;
    public final String name;

    public CountingThreadFactory() {
        this.count = new AtomicInteger();
        this.defaultFactory = Executors.defaultThreadFactory();
        this.name = "GAC_Executor";
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        Thread newThread = this.defaultFactory.newThread(new DispatchRunnable(runnable, 0));
        // The atomic counter gives each thread a distinct index, even under concurrent calls,
        // starting at 0: the first two threads are GAC_Executor[0] and GAC_Executor[1].
        int andIncrement = this.count.getAndIncrement();
        StringBuilder sb = new StringBuilder();
        sb.append(this.name);
        sb.append("[");
        sb.append(andIncrement);
        sb.append("]");
        newThread.setName(sb.toString());
        return newThread;
    }
}
