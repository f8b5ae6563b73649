// Stand-in for the Samsung mobile-service SDK's GroupInvitationResult: the group made by a creation-with-invitation, and the invitees that could not be invited.
package com.samsung.android.sdk.mobileservice.social.group.result;

import com.samsung.android.sdk.mobileservice.common.result.CommonResultStatus;
import com.samsung.android.sdk.mobileservice.common.result.Result;
import com.samsung.android.sdk.mobileservice.social.group.Group;

import java.util.ArrayList;
import java.util.List;

public class GroupInvitationResult implements Result {

    /** An invitee that was left out, named by the id it was invited with (number, account ...). */
    public static class ExcludedMember {
        private final String mOptionalId;
        private final int mReason;

        public ExcludedMember(String optionalId, int reason) {
            this.mOptionalId = optionalId;
            this.mReason = reason;
        }

        public String getOptionalId() { return mOptionalId; }
        public int getReason() { return mReason; }
    }

    private final CommonResultStatus mStatus;
    private final Group mGroup;
    private final String mDisplayMessage;
    private final List<ExcludedMember> mExcludedMembers;

    public GroupInvitationResult(CommonResultStatus status, Group group, String displayMessage,
            List<ExcludedMember> excludedMembers) {
        this.mStatus = status;
        this.mGroup = group;
        this.mDisplayMessage = displayMessage;
        this.mExcludedMembers = excludedMembers == null ? new ArrayList<>() : excludedMembers;
    }

    public Group getGroup() { return mGroup; }
    public String getDisplayMessage() { return mDisplayMessage; }
    public List<ExcludedMember> getExcludedMembers() { return mExcludedMembers; }

    @Override
    public CommonResultStatus getStatus() {
        return mStatus;
    }
}
