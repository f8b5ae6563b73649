package com.samsung.android.scloud.lib.setting;

/** Number of merged requests for one content id in the pending queue. */
public final class CountUnit {
    public int value;

    @Override
    public final String toString() {
        return String.valueOf(this.value);
    }
}
