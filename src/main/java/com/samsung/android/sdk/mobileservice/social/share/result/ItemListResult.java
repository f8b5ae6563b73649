// Stand-in for the Samsung mobile-service SDK's ItemListResult: which shared items an operation (e.g. deletion) applied to.
package com.samsung.android.sdk.mobileservice.social.share.result;

import com.samsung.android.sdk.mobileservice.common.result.CommonResultStatus;
import com.samsung.android.sdk.mobileservice.common.result.Result;

import java.util.ArrayList;
import java.util.List;

public class ItemListResult implements Result {

    public static class SharedItemListSuccessResult {
        private final String mItemId;

        public SharedItemListSuccessResult(String itemId) {
            this.mItemId = itemId;
        }

        public String getItemId() {
            return mItemId;
        }
    }

    public static class SharedItemListFailureResult {
        private final String mItemId;
        private final CommonResultStatus mStatus;

        public SharedItemListFailureResult(String itemId, CommonResultStatus status) {
            this.mItemId = itemId;
            this.mStatus = status;
        }

        public String getItemId() {
            return mItemId;
        }

        public CommonResultStatus getStatus() {
            return mStatus;
        }
    }

    private final CommonResultStatus mStatus;
    private final List<SharedItemListSuccessResult> mSuccessList;
    private final List<SharedItemListFailureResult> mFailureList;

    public ItemListResult(CommonResultStatus status, List<SharedItemListSuccessResult> successList,
            List<SharedItemListFailureResult> failureList) {
        this.mStatus = status;
        this.mSuccessList = successList == null ? new ArrayList<>() : successList;
        this.mFailureList = failureList == null ? new ArrayList<>() : failureList;
    }

    public List<SharedItemListSuccessResult> getSuccessList() {
        return mSuccessList;
    }

    public List<SharedItemListFailureResult> getFailureList() {
        return mFailureList;
    }

    @Override
    public CommonResultStatus getStatus() {
        return mStatus;
    }
}
