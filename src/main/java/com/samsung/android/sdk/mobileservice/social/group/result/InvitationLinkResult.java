/*
 * Bundles an InvitationLink with the CommonResultStatus of the request and exposes each through a
 * getter. Neither field changes after the constructor runs.
 */
package com.samsung.android.sdk.mobileservice.social.group.result;

import com.samsung.android.sdk.mobileservice.common.result.CommonResultStatus;
import com.samsung.android.sdk.mobileservice.common.result.Result;
import com.samsung.android.sdk.mobileservice.social.group.InvitationLink;

public class InvitationLinkResult implements Result {
    private CommonResultStatus mStatus;
    private InvitationLink mInvitationLink;

    /**
     * Both arguments are kept by reference without checks, so getResult returns null if the link
     * passed in was null.
     */
    public InvitationLinkResult(CommonResultStatus status, InvitationLink invitationLink) {
        mStatus = status;
        mInvitationLink = invitationLink;
    }

    /**
     * @return InvitationLink of the Result.
     */
    public InvitationLink getResult() {
        return mInvitationLink;
    }

    @Override
    public CommonResultStatus getStatus() { return mStatus; }
}
