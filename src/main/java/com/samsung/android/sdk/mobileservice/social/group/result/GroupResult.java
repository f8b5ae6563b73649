/*
 * Wraps a single Group with the status of the call that produced it, and both values are set only
 * by the constructor.
 */
package com.samsung.android.sdk.mobileservice.social.group.result;

import com.samsung.android.sdk.mobileservice.common.result.CommonResultStatus;
import com.samsung.android.sdk.mobileservice.common.result.Result;
import com.samsung.android.sdk.mobileservice.social.group.Group;

public class GroupResult implements Result {
    private CommonResultStatus mStatus;
    private Group mGroup;

    /**
     * No argument is validated, so a null Group or status is stored and later returned unchanged.
     */
    public GroupResult(CommonResultStatus status, Group group) {
        mStatus = status;
        mGroup = group;
    }

    /**
     * @return Group of the Result.
     */
    public Group getResult() {
        return mGroup;
    }

    @Override
    public CommonResultStatus getStatus() { return mStatus; }
}
