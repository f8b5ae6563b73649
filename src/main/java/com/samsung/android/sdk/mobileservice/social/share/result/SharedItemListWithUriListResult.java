// Stand-in for the Samsung mobile-service SDK's SharedItemListWithUriListResult: the items an upload stored, and those it could not.
package com.samsung.android.sdk.mobileservice.social.share.result;

import com.samsung.android.sdk.mobileservice.common.result.CommonResultStatus;
import com.samsung.android.sdk.mobileservice.common.result.Result;
import com.samsung.android.sdk.mobileservice.social.share.SharedItemWithUriList;

import java.util.ArrayList;
import java.util.List;

public class SharedItemListWithUriListResult implements Result {
    private final CommonResultStatus mStatus;
    private final List<SharedItemWithUriList> mSuccessList;
    private final List<SharedItemWithUriList> mFailureList;

    public SharedItemListWithUriListResult(CommonResultStatus status, List<SharedItemWithUriList> successList,
            List<SharedItemWithUriList> failureList) {
        this.mStatus = status;
        this.mSuccessList = successList == null ? new ArrayList<>() : successList;
        this.mFailureList = failureList == null ? new ArrayList<>() : failureList;
    }

    public List<SharedItemWithUriList> getSuccessList() {
        return mSuccessList;
    }

    public List<SharedItemWithUriList> getFailureList() {
        return mFailureList;
    }

    @Override
    public CommonResultStatus getStatus() {
        return mStatus;
    }
}
