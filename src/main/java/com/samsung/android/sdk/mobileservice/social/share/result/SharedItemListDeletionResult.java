/*
 * Reports a batch deletion as an overall status plus one entry per item, each holding a space id,
 * an item id and a boolean outcome. The batch status and the per-item flags are separate values,
 * so a caller reads each entry's getResult to learn that item's outcome.
 */
package com.samsung.android.sdk.mobileservice.social.share.result;

import com.samsung.android.sdk.mobileservice.common.result.CommonResultStatus;
import com.samsung.android.sdk.mobileservice.common.result.Result;

import java.util.List;

public class SharedItemListDeletionResult implements Result {
    private CommonResultStatus mStatus;
    private List<SharedItemDeletionResult> mResultList;

    public SharedItemListDeletionResult(CommonResultStatus status, List<SharedItemDeletionResult> resultList) {
        this.mStatus = status;
        this.mResultList = resultList;
    }

    public List<SharedItemDeletionResult> getResultList() {
        return mResultList;
    }

    @Override
    public CommonResultStatus getStatus() {
        return mStatus;
    }

    /**
     * Per-item entry that joins the two ids with their boolean result, all set in the constructor
     * and exposed only by getters.
     */
    public static class SharedItemDeletionResult {
        private String spaceId;
        private String itemId;
        private boolean result;

        public SharedItemDeletionResult(String spaceId, String itemId, boolean result) {
            this.spaceId = spaceId;
            this.itemId = itemId;
            this.result = result;
        }

        public String getItemId() {
            return itemId;
        }

        public boolean getResult() {
            return result;
        }

        public String getSpaceId() {
            return spaceId;
        }
    }
}
