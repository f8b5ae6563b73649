// Stand-in for the Samsung mobile-service SDK's InvitationLink: a link that invites people into a group.
package com.samsung.android.sdk.mobileservice.social.group;

public class InvitationLink {
    private final String mLink;
    private final long mExpiredTime;

    public InvitationLink(String link, long expiredTime) {
        this.mLink = link;
        this.mExpiredTime = expiredTime;
    }

    public String getLink() { return mLink; }
    public long getExpiredTime() { return mExpiredTime; }
}
