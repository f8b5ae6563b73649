// Stand-in for the Samsung mobile-service SDK's Group: a sharing group (id, name, type, member count).
package com.samsung.android.sdk.mobileservice.social.group;

public class Group {
    private String mGroupId;
    private String mGroupName;
    private String mType;
    private int mActiveMemberCount;
    private long mCreatedTime;

    public Group() {
    }

    public Group(String groupId, String groupName, String type, int activeMemberCount, long createdTime) {
        this.mGroupId = groupId;
        this.mGroupName = groupName;
        this.mType = type;
        this.mActiveMemberCount = activeMemberCount;
        this.mCreatedTime = createdTime;
    }

    public String getGroupId() { return mGroupId; }
    public String getGroupName() { return mGroupName; }
    public String getType() { return mType; }
    public int getActiveMemberCount() { return mActiveMemberCount; }
    public long getCreatedTime() { return mCreatedTime; }
}
