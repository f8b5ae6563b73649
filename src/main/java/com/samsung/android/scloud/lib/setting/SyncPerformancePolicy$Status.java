package com.samsung.android.scloud.lib.setting;

/** Load state of the performance policy held in PolicyState. */
public enum SyncPerformancePolicy$Status {
    None,
    Loading,
    Loaded,
    NotLoaded
}
