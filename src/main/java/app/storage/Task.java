/*
 * A single-method unit of work, which AckFailureUpdater implements to run its updates.
 */
package app.storage;

public interface Task {
    void execute();
}
