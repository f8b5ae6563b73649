/*
 * Pairs a call's CommonResultStatus with a list of GroupAuthority entries. Both are fixed at
 * construction and read back unchanged through the two getters.
 */
package com.samsung.android.sdk.mobileservice.social.group.result;

import com.samsung.android.sdk.mobileservice.common.result.CommonResultStatus;
import com.samsung.android.sdk.mobileservice.common.result.Result;
import com.samsung.android.sdk.mobileservice.social.group.GroupAuthority;

import java.util.List;

public class GroupAuthorityListResult implements Result {
    private CommonResultStatus mStatus;
    private List<GroupAuthority> mAuthorityList;

    /**
     * Stores both references as given, with no null check and no copy, so later changes to the
     * caller's list show through getResult.
     */
    public GroupAuthorityListResult(CommonResultStatus status, List<GroupAuthority> AuthorityList) {
        mStatus = status;
        mAuthorityList = AuthorityList;
    }

    /**
     * @return GroupAuthorityList of the Result.
     */
    public List<GroupAuthority> getResult() {
        return mAuthorityList;
    }

    @Override
    public CommonResultStatus getStatus() { return mStatus; }
}
