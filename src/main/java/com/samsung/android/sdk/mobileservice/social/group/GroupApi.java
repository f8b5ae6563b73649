// Stand-in for the Samsung mobile-service SDK's GroupApi: group creation, membership and invitations, kept by SocialServiceStore on this machine.
package com.samsung.android.sdk.mobileservice.social.group;

import com.samsung.android.sdk.mobileservice.SeMobileServiceSession;
import com.samsung.android.sdk.mobileservice.common.exception.NotAuthorizedException;
import com.samsung.android.sdk.mobileservice.common.exception.NotConnectedException;
import com.samsung.android.sdk.mobileservice.common.exception.NotSupportedApiException;
import com.samsung.android.sdk.mobileservice.common.result.BooleanResult;
import com.samsung.android.sdk.mobileservice.common.result.CommonResultStatus;
import com.samsung.android.sdk.mobileservice.common.result.Result;
import com.samsung.android.sdk.mobileservice.social.SocialServiceStore;
import com.samsung.android.sdk.mobileservice.social.group.result.GroupInvitationResult;
import com.samsung.android.sdk.mobileservice.social.group.result.GroupMemberResult;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

/**
 * Made only on a connected session that supports it; otherwise the constructor throws as the SDK
 * does. Each request returns 1 when it was handed to the agent and a negative value when it could
 * not be sent (social service not connected: no callback comes). Answers come on the main thread.
 */
public class GroupApi {
    public static final int REQUEST_SENT = 1;
    public static final int REQUEST_FAILED = -1;

    public interface GroupResultCallback<T extends Result> {
        void onResult(T result);
    }

    public static class GroupRequest {
        private final String mGroupName;
        private final String mGroupType;
        private final String mMemo;
        private final String mImagePath;

        public GroupRequest(String groupName, String groupType, String memo, String imagePath) {
            this.mGroupName = groupName;
            this.mGroupType = groupType;
            this.mMemo = memo;
            this.mImagePath = imagePath;
        }

        public String getGroupName() { return mGroupName; }
        public String getGroupType() { return mGroupType; }
        public String getMemo() { return mMemo; }
        public String getImagePath() { return mImagePath; }
    }

    public static class InvitationRequest {
        private final String mMemo;
        private final int mEndpointType;
        private final ArrayList<String> mIds;
        private final ArrayList<String> mOptionalIds;

        public InvitationRequest(String memo, int endpointType, ArrayList<String> ids, ArrayList<String> optionalIds) {
            this.mMemo = memo;
            this.mEndpointType = endpointType;
            this.mIds = ids;
            this.mOptionalIds = optionalIds;
        }

        public String getMemo() { return mMemo; }
        public int getEndpointType() { return mEndpointType; }
        public ArrayList<String> getIds() { return mIds; }
        public ArrayList<String> getOptionalIds() { return mOptionalIds; }
    }

    private final SeMobileServiceSession mSession;

    public GroupApi(SeMobileServiceSession session)
            throws NotConnectedException, NotAuthorizedException, NotSupportedApiException {
        if (session == null || !session.isSessionConnected()) {
            throw new NotConnectedException("session is not connected");
        }
        if (!session.isSupportedApi("GroupApi")) {
            throw new NotSupportedApiException("GroupApi is not supported");
        }
        this.mSession = session;
    }

    private int send() {
        return mSession.isServiceConnected("SocialService") ? REQUEST_SENT : REQUEST_FAILED;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Result> void answer(GroupResultCallback<? extends Result> callback, T result) {
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> ((GroupResultCallback<T>) callback).onResult(result));
        }
    }

    private static CommonResultStatus status(boolean done) {
        return new CommonResultStatus(done ? CommonResultStatus.SUCCESS : CommonResultStatus.FAILURE);
    }

    public int requestGroupCreation(GroupRequest groupRequest, InvitationRequest invitationRequest,
            GroupResultCallback<? extends Result> callback) {
        if (send() == REQUEST_SENT) {
            Group group = SocialServiceStore.createGroup(groupRequest.getGroupName(), groupRequest.getGroupType(),
                    SocialServiceStore.account(), invitationRequest == null ? null : invitationRequest.getIds());
            answer(callback, new GroupInvitationResult(status(true), group, null, null));
        }
        return send();
    }

    public int requestGroupDeletion(String groupId, GroupResultCallback<? extends Result> callback) {
        if (send() == REQUEST_SENT) {
            answer(callback, new BooleanResult(status(true), SocialServiceStore.removeGroup(groupId)));
        }
        return send();
    }

    public int requestGroupMemberList(String groupId, GroupResultCallback<? extends Result> callback) {
        if (send() == REQUEST_SENT) {
            java.util.List<GroupMember> members = SocialServiceStore.members(groupId);
            answer(callback, new GroupMemberResult(status(members != null), members));
        }
        return send();
    }

    public int requestLeave(String groupId, GroupResultCallback<? extends Result> callback) {
        // The only account on this machine leaving takes the group off it.
        if (send() == REQUEST_SENT) {
            answer(callback, new BooleanResult(status(true), SocialServiceStore.removeGroup(groupId)));
        }
        return send();
    }

    public int requestMyInvitationList(GroupResultCallback<? extends Result> callback) {
        return send();
    }

    public int requestGroupInvitationAcceptance(String groupId, GroupResultCallback<? extends Result> callback) {
        return send();
    }

    public int requestGroupInvitationRejection(String groupId, GroupResultCallback<? extends Result> callback) {
        return send();
    }
}
