package progress;

/**
 * A utility class for tracking progress of an operation.
 */
public final class ProgressTracker {
    /**
     * Total amount of work to be done (in arbitrary units).
     */
    public long total;

    /**
     * Amount of work completed so far (in arbitrary units).
     */
    public long done;

    /**
     * Adds the given amount to the progress counter.
     * @param delta The amount of work completed.
     */
    public final void addProgress(long delta) {
        done += delta;

        // Skips the percentage when total is zero or negative, which avoids division by zero.
        // Example: done 30 of total 120 gives 25.
        if (total > 0) {
            long percent = done * 100 / total;
        }
    }
}
