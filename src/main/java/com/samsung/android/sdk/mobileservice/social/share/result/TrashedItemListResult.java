/*
 * Reports a trash listing as a status plus two lists: items returned as TrashedItem, and failures
 * given as the request objects that did not succeed. All three values are final and set once in
 * the constructor.
 */
package com.samsung.android.sdk.mobileservice.social.share.result;

import com.samsung.android.sdk.mobileservice.common.result.CommonResultStatus;
import com.samsung.android.sdk.mobileservice.common.result.Result;
import com.samsung.android.sdk.mobileservice.social.share.ShareApi;
import com.samsung.android.sdk.mobileservice.social.share.TrashedItem;

import java.util.List;

public class TrashedItemListResult implements Result {

    private final CommonResultStatus mStatus;
    private final List<TrashedItem> mSuccessList;
    /**
     * Holds requests rather than TrashedItem instances, so each failure is described by its
     * request object instead of an item.
     */
    private final List<ShareApi.SharedItemRequest> mFailureList;

    public TrashedItemListResult(CommonResultStatus resultStatus, List<TrashedItem> successList,
            List<ShareApi.SharedItemRequest> failureList) {
        mStatus = resultStatus;
        mSuccessList = successList;
        mFailureList = failureList;
    }

    public List<ShareApi.SharedItemRequest> getFailureList() {
        // Returns the stored reference as given to the constructor, not a copy.
        return mFailureList;
    }

    @Override
    public CommonResultStatus getStatus() {
        return mStatus;
    }

    public List<TrashedItem> getSuccessList() {
        return mSuccessList;
    }
}
