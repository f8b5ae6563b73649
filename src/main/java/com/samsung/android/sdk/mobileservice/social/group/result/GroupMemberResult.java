// Stand-in for the Samsung mobile-service SDK's GroupMemberResult: the members of a group.
package com.samsung.android.sdk.mobileservice.social.group.result;

import com.samsung.android.sdk.mobileservice.common.result.CommonResultStatus;
import com.samsung.android.sdk.mobileservice.common.result.Result;
import com.samsung.android.sdk.mobileservice.social.group.GroupMember;

import java.util.List;

public class GroupMemberResult implements Result {
    private final CommonResultStatus mStatus;
    private final List<GroupMember> mGroupMembers;

    public GroupMemberResult(CommonResultStatus status, List<GroupMember> groupMembers) {
        this.mStatus = status;
        this.mGroupMembers = groupMembers;
    }

    public List<GroupMember> getGroupMembers() {
        return mGroupMembers;
    }

    @Override
    public CommonResultStatus getStatus() {
        return mStatus;
    }
}
