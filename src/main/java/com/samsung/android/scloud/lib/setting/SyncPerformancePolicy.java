/*
 * Snapshot of the sync performance policy: a level per content ID, debounce timings in
 * milliseconds, and the load status.
 */
package com.samsung.android.scloud.lib.setting;

import java.util.HashMap;

public final class SyncPerformancePolicy {
    public final HashMap<String, SyncPerformancePolicy$Level> levelMap;
    public long localRequestInitialInterval;
    public long localRequestInterval;
    public SyncPerformancePolicy$Status status;

    public SyncPerformancePolicy() {
        this.status = SyncPerformancePolicy$Status.None;
        this.levelMap = new HashMap<>();
        // Defaults when nothing is loaded: immediate first dispatch and a 1000 ms merge window;
        // parsePolicyBundle uses the same fallbacks for missing keys.
        this.localRequestInitialInterval = 0L;
        this.localRequestInterval = 1000L;
    }

    @Override
    public final String toString() {
        return "SyncPerformancePolicy{levelMap=" + this.levelMap + ", localRequestInitialInterval=" + this.localRequestInitialInterval + ", localRequestInterval=" + this.localRequestInterval + ", status=" + this.status + "}";
    }
}
