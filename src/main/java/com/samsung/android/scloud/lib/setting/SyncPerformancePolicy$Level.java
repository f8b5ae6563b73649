package com.samsung.android.scloud.lib.setting;

/**
 * Sync level of one content id, as the cloud app reports it in "policy_status_list":
 * Cloud syncs at once, CloudCustom is delayed by the cloud app's intervals, App is left to the app.
 */
public enum SyncPerformancePolicy$Level {
    Cloud(0),
    CloudCustom(1),
    App(2);

    /** The value the cloud app sends for this level. */
    public final int status;

    SyncPerformancePolicy$Level(int status) {
        this.status = status;
    }
}
