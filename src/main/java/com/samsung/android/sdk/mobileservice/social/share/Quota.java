// Stand-in for the Samsung mobile-service SDK's Quota: the group's share storage quota.
package com.samsung.android.sdk.mobileservice.social.share;

public class Quota {
    private final long mTotal;
    private final long mUsage;

    public Quota(long total, long usage) {
        this.mTotal = total;
        this.mUsage = usage;
    }

    public long getTotal() {
        return mTotal;
    }

    public long getUsage() {
        return mUsage;
    }
}
