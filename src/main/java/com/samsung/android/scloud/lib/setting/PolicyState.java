/*
 * Process-wide policy shared under LOCK; firstRequest lets one caller trigger the initial load.
 */
package com.samsung.android.scloud.lib.setting;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class PolicyState {
    public static final Object LOCK = new Object();
    public static SyncPerformancePolicy policy = new SyncPerformancePolicy();
    public static final AtomicBoolean firstRequest = new AtomicBoolean(false);
}
