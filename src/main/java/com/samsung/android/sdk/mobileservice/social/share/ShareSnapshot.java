// Stand-in for the Samsung mobile-service SDK's ShareSnapshot: progress of an upload of shared items.
package com.samsung.android.sdk.mobileservice.social.share;

public class ShareSnapshot {
    private final long mTotalBytes;
    private final long mTransferredBytes;
    private final int mTotalCount;
    private final int mCompletedCount;

    public ShareSnapshot(long totalBytes, long transferredBytes, int totalCount, int completedCount) {
        this.mTotalBytes = totalBytes;
        this.mTransferredBytes = transferredBytes;
        this.mTotalCount = totalCount;
        this.mCompletedCount = completedCount;
    }

    public long getTotalBytes() {
        return mTotalBytes;
    }

    public long getTransferredBytes() {
        return mTransferredBytes;
    }

    public int getTotalCount() {
        return mTotalCount;
    }

    public int getCompletedCount() {
        return mCompletedCount;
    }
}
