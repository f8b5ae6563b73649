/*
 * Process-wide static lock object and ready flag, shared by reference.
 */
package app.reminder.template;

public abstract class SharedState {
    public static final Object lock = new Object();
    public static boolean ready = false;
}
