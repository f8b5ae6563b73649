/*
 * Pairs a status with a list of Space objects, and exposes the status through the Result
 * interface.
 */
package com.samsung.android.sdk.mobileservice.social.share.result;

import com.samsung.android.sdk.mobileservice.common.result.CommonResultStatus;
import com.samsung.android.sdk.mobileservice.common.result.Result;
import com.samsung.android.sdk.mobileservice.social.share.Space;

import java.util.List;

public class SpaceListResult implements Result {
    private CommonResultStatus mStatus;
    private List<Space> mResult;

    public SpaceListResult(CommonResultStatus status, List<Space> result) {
        this.mStatus = status;
        // The list reference is kept as passed, so the caller and this result share the same list
        // object.
        this.mResult = result;
    }

    public List<Space> getResult() {
        return mResult;
    }

    @Override
    public CommonResultStatus getStatus() {
        return mStatus;
    }
}
