// Stand-in for the Samsung mobile-service SDK's datasync ReminderSpace: a reminder category's space as synced to the group (colour, icon), as a Bundle.
package com.samsung.android.sdk.mobileservice.social.datasync;

import android.os.Bundle;

public class ReminderSpace implements IData {
    private static final String GROUP_ID = "groupId";
    private static final String SPACE_ID = "spaceId";
    private static final String SYNC_COLOR = "syncColor";
    private static final String SYNC_ICON = "syncIcon";

    private final String mGroupId;
    private final String mSpaceId;
    private int mSyncColor;
    private int mSyncIcon;

    public ReminderSpace(String groupId, String spaceId) {
        this(groupId, spaceId, 0, 1);
    }

    public ReminderSpace(String groupId, String spaceId, int syncColor, int syncIcon) {
        this.mGroupId = groupId;
        this.mSpaceId = spaceId;
        this.mSyncColor = syncColor;
        this.mSyncIcon = syncIcon;
    }

    public ReminderSpace(Bundle bundle) {
        this(bundle.getString(GROUP_ID), bundle.getString(SPACE_ID), bundle.getInt(SYNC_COLOR), bundle.getInt(SYNC_ICON, 1));
    }

    public String getGroupId() {
        return mGroupId;
    }

    public String getSpaceId() {
        return mSpaceId;
    }

    public int getSyncColor() {
        return mSyncColor;
    }

    public void setSyncColor(int syncColor) {
        this.mSyncColor = syncColor;
    }

    public int getSyncIcon() {
        return mSyncIcon;
    }

    public void setSyncIcon(int syncIcon) {
        this.mSyncIcon = syncIcon;
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putString(GROUP_ID, mGroupId);
        bundle.putString(SPACE_ID, mSpaceId);
        bundle.putInt(SYNC_COLOR, mSyncColor);
        bundle.putInt(SYNC_ICON, mSyncIcon);
        return bundle;
    }
}
