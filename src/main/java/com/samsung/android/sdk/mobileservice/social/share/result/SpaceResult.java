/*
 * Wraps a status and one Space for the Result interface, storing both as passed.
 */
package com.samsung.android.sdk.mobileservice.social.share.result;

import com.samsung.android.sdk.mobileservice.common.result.CommonResultStatus;
import com.samsung.android.sdk.mobileservice.common.result.Result;
import com.samsung.android.sdk.mobileservice.social.share.Space;

public class SpaceResult implements Result {
    private CommonResultStatus mStatus;
    private Space mResult;

    /**
     * No check ties the space to the status, so a result may carry a null space.
     */
    public SpaceResult(CommonResultStatus status, Space result) {
        this.mStatus = status;
        this.mResult = result;
    }

    public Space getResult() {
        return mResult;
    }

    @Override
    public CommonResultStatus getStatus() {
        return mStatus;
    }
}
