/*
 * Carries a status and one Quota through the Result interface; both are stored as passed and can't
 * be replaced, since no setters exist.
 */
package com.samsung.android.sdk.mobileservice.social.share.result;

import com.samsung.android.sdk.mobileservice.common.result.CommonResultStatus;
import com.samsung.android.sdk.mobileservice.common.result.Result;
import com.samsung.android.sdk.mobileservice.social.share.Quota;

public class QuotaResult implements Result {
    private CommonResultStatus mStatus;
    private Quota mResult;

    public QuotaResult(CommonResultStatus resultStatus, Quota result) {
        this.mStatus = resultStatus;
        // May be null; nothing here enforces a value even when the status reports failure.
        this.mResult = result;
    }

    public Quota getResult() {
        return mResult;
    }

    @Override
    public CommonResultStatus getStatus() {
        return mStatus;
    }
}
