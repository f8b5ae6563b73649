/*
 * Static state shared process-wide: an AtomicReference starting empty and lastRunTime starting at
 * zero.
 */
package app.sync;

import java.util.concurrent.atomic.AtomicReference;

public abstract class SyncGlobals {
    public static final AtomicReference pendingRequest = new AtomicReference();
    public static long lastRunTime = 0;
}
