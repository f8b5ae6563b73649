// Stand-in for the Samsung mobile-service SDK's share ReminderSpace: a Space of the reminder app with its sync colour and icon.
package com.samsung.android.sdk.mobileservice.social.share;

public class ReminderSpace extends Space {
    private int mSyncColor;
    private int mSyncIcon = 1;

    public ReminderSpace(String spaceId, String groupId, String ownerId, int syncColor, int syncIcon) {
        super(spaceId, groupId, ownerId);
        this.mSyncColor = syncColor;
        this.mSyncIcon = syncIcon;
    }

    public Integer getSyncColor() {
        return mSyncColor;
    }

    public Integer getSyncIcon() {
        return mSyncIcon;
    }
}
