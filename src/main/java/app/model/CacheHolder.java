package app.model;

/**
 * Holds the process-wide reminder cache. The manager is created with the class and lives as long
 * as the process; every reader and writer of cached reminders goes through this one instance.
 */
public final class CacheHolder {
    public static final ReminderCacheManager cacheManager = new ReminderCacheManager();

    private CacheHolder() {
    }
}
