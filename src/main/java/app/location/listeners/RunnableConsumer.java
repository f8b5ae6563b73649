/*
 * Runs each accepted object as a Runnable; a non-Runnable argument throws ClassCastException.
 */
package app.location.listeners;

import java.util.function.Consumer;

public final class RunnableConsumer implements Consumer {
    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        ((Runnable) obj).run();
    }
}
