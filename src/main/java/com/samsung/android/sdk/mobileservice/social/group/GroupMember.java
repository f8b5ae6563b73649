// Stand-in for the Samsung mobile-service SDK's GroupMember: one member of a sharing group.
package com.samsung.android.sdk.mobileservice.social.group;

public class GroupMember {
    private final String mId;
    private final String mName;
    private final boolean mLeader;

    public GroupMember(String id, String name, boolean leader) {
        this.mId = id;
        this.mName = name;
        this.mLeader = leader;
    }

    public String getId() { return mId; }
    public String getName() { return mName; }
    public boolean isLeader() { return mLeader; }
}
