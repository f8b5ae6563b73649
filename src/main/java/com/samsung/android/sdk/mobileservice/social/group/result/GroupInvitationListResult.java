// Stand-in for the Samsung mobile-service SDK's GroupInvitationListResult: the group invitations waiting for the user.
package com.samsung.android.sdk.mobileservice.social.group.result;

import com.samsung.android.sdk.mobileservice.common.result.CommonResultStatus;
import com.samsung.android.sdk.mobileservice.common.result.Result;

import java.util.ArrayList;
import java.util.List;

public class GroupInvitationListResult implements Result {

    public static class GroupInvitation {
        private final String mGroupId;
        private final String mGroupName;
        private final String mRequesterName;
        private final long mRequestedTime;
        private final boolean mAccepted;

        public GroupInvitation(String groupId, String groupName, String requesterName, long requestedTime,
                boolean accepted) {
            this.mGroupId = groupId;
            this.mGroupName = groupName;
            this.mRequesterName = requesterName;
            this.mRequestedTime = requestedTime;
            this.mAccepted = accepted;
        }

        public String getGroupId() { return mGroupId; }
        public String getGroupName() { return mGroupName; }
        public String getRequesterName() { return mRequesterName; }
        public long getRequestedTime() { return mRequestedTime; }
        public boolean isAccepted() { return mAccepted; }

        private long mExpiredTime;
        private android.net.Uri mRequesterImageContentUri;

        /** Also carries the time left until the invitation expires (seconds) and the requester's avatar. */
        public GroupInvitation(String groupId, String groupName, String requesterName, long requestedTime,
                boolean accepted, long expiredTime, android.net.Uri requesterImageContentUri) {
            this(groupId, groupName, requesterName, requestedTime, accepted);
            this.mExpiredTime = expiredTime;
            this.mRequesterImageContentUri = requesterImageContentUri;
        }

        public long getExpiredTime() { return mExpiredTime; }
        public android.net.Uri getRequesterImageContentUri() { return mRequesterImageContentUri; }
    }

    private final CommonResultStatus mStatus;
    private final List<GroupInvitation> mInvitationList;

    public GroupInvitationListResult(CommonResultStatus status, List<GroupInvitation> invitationList) {
        this.mStatus = status;
        this.mInvitationList = invitationList == null ? new ArrayList<>() : invitationList;
    }

    public List<GroupInvitation> getInvitationList() {
        return mInvitationList;
    }

    @Override
    public CommonResultStatus getStatus() {
        return mStatus;
    }
}
