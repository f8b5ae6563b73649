/*
 * Wraps a status and a single SharedItem for the Result interface; both are stored as passed, and
 * the item may be null.
 */
package com.samsung.android.sdk.mobileservice.social.share.result;

import com.samsung.android.sdk.mobileservice.common.result.CommonResultStatus;
import com.samsung.android.sdk.mobileservice.common.result.Result;
import com.samsung.android.sdk.mobileservice.social.share.SharedItem;

public class SharedItemResult implements Result {
    private CommonResultStatus mStatus;
    private SharedItem mResult;

    /**
     * Stores exactly what it receives, with no check that the item matches the status.
     */
    public SharedItemResult(CommonResultStatus status, SharedItem result) {
        this.mStatus = status;
        this.mResult = result;
    }

    public SharedItem getResult() {
        return mResult;
    }

    @Override
    public CommonResultStatus getStatus() {
        return mStatus;
    }
}
