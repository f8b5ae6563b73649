/*
 * Creates threads through the platform default factory and wraps each task in DispatchRunnable, so
 * it runs at default priority.
 */
package executors;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {
    public final ThreadFactory defaultFactory = Executors.defaultThreadFactory();
    public final String name;

    public NamedThreadFactory(String str) {
        this.name = str;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        Thread newThread = this.defaultFactory.newThread(new DispatchRunnable(runnable, 0));
        // Every thread from one factory gets the same name, unlike the numbered names from
        // CountingThreadFactory.
        newThread.setName(this.name);
        return newThread;
    }
}
