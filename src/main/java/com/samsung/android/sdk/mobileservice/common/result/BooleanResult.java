// Stand-in for the Samsung mobile-service SDK's BooleanResult: a yes/no service answer with its status.
package com.samsung.android.sdk.mobileservice.common.result;

public class BooleanResult implements Result {
    private final CommonResultStatus mStatus;
    private final boolean mResult;

    public BooleanResult(CommonResultStatus status, boolean result) {
        this.mStatus = status;
        this.mResult = result;
    }

    public boolean getResult() {
        return mResult;
    }

    @Override
    public CommonResultStatus getStatus() {
        return mStatus;
    }
}
