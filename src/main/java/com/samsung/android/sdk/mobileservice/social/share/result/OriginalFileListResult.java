/*
 * Pairs a common result status with a list of original files, and exposes the status through the
 * Result interface.
 */
package com.samsung.android.sdk.mobileservice.social.share.result;

import com.samsung.android.sdk.mobileservice.common.result.CommonResultStatus;
import com.samsung.android.sdk.mobileservice.common.result.Result;

import java.util.List;

public class OriginalFileListResult implements Result {

    private final CommonResultStatus mStatus;
    private final List<OriginalFile> mResultList;

    public OriginalFileListResult(CommonResultStatus resultStatus, List<OriginalFile> resultList) {
        this.mStatus = resultStatus;
        // The reference is stored as given rather than copied, so later changes to the caller's
        // list show through getResultList.
        this.mResultList = resultList;
    }

    public List<OriginalFile> getResultList() {
        return mResultList;
    }

    @Override
    public CommonResultStatus getStatus() {
        return mStatus;
    }
}
