/*
 * Carries a status together with the list of Group objects it refers to, set once in the
 * constructor and never reassigned.
 */
package com.samsung.android.sdk.mobileservice.social.group.result;

import com.samsung.android.sdk.mobileservice.common.result.CommonResultStatus;
import com.samsung.android.sdk.mobileservice.common.result.Result;
import com.samsung.android.sdk.mobileservice.social.group.Group;

import java.util.List;

public class GroupListResult implements Result {
    private CommonResultStatus mStatus;
    private List<Group> mGroups;

    /**
     * Keeps the caller's list itself rather than a copy, and either argument may be null since
     * nothing checks it.
     */
    public GroupListResult(CommonResultStatus status, List<Group> groups) {
        mStatus = status;
        mGroups = groups;
    }

    /**
     * @return GroupList of the Result.
     */
    public List<Group> getResult() {
        return mGroups;
    }

    @Override
    public CommonResultStatus getStatus() { return mStatus; }
}
