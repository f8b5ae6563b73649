/*
 * Wraps a status and one shared item that carries a Uri list, exposing the status through the
 * Result interface and the item through getResult.
 */
package com.samsung.android.sdk.mobileservice.social.share.result;

import com.samsung.android.sdk.mobileservice.common.result.CommonResultStatus;
import com.samsung.android.sdk.mobileservice.common.result.Result;
import com.samsung.android.sdk.mobileservice.social.share.SharedItemWithUriList;

public class SharedItemWithUriListResult implements Result {
    private CommonResultStatus mStatus;
    private SharedItemWithUriList mResult;

    /**
     * Both arguments are kept as given, with no copying or validation.
     */
    public SharedItemWithUriListResult(CommonResultStatus status, SharedItemWithUriList result) {
        this.mStatus = status;
        this.mResult = result;
    }

    public SharedItemWithUriList getResult() {
        return mResult;
    }

    @Override
    public CommonResultStatus getStatus() {
        return mStatus;
    }
}
