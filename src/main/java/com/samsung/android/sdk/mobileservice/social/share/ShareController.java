// Stand-in for the Samsung mobile-service SDK's ShareController: handle of a running upload, which can be cancelled.
package com.samsung.android.sdk.mobileservice.social.share;

public class ShareController {
    private volatile boolean mCancelled;

    public boolean cancel() {
        mCancelled = true;
        return true;
    }

    public boolean isCancelled() {
        return mCancelled;
    }
}
