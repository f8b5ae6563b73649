/*
 * Implements Runnable with an empty run, so running it has no effect.
 */
package app.quanolor;

public final class NoOpTask implements Runnable {

    public NoOpTask() {}

    public final void run() {
    }
}
