/*
 * Pairs a status with a list of shared items, each of which carries its own list of Uris, and
 * exposes the status through the Result interface.
 */
package com.samsung.android.sdk.mobileservice.social.share.result;

import com.samsung.android.sdk.mobileservice.common.result.CommonResultStatus;
import com.samsung.android.sdk.mobileservice.common.result.Result;
import com.samsung.android.sdk.mobileservice.social.share.SharedItemWithUriList;

import java.util.List;

public class SharedItemListWithContentListResult implements Result {
    private CommonResultStatus mStatus;
    private List<SharedItemWithUriList> mItemList;

    public SharedItemListWithContentListResult(CommonResultStatus status, List<SharedItemWithUriList> itemsList) {
        this.mStatus = status;
        this.mItemList = itemsList;
    }

    /**
     * Named getItemsList rather than getResult as in the other results; it returns the list
     * reference passed to the constructor.
     */
    public List<SharedItemWithUriList> getItemsList() {
        return mItemList;
    }

    @Override
    public CommonResultStatus getStatus() {
        return mStatus;
    }
}
