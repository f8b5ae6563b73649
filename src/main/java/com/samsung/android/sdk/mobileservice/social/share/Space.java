package com.samsung.android.sdk.mobileservice.social.share;

/**
 * Stands in for the maker SDK's Space (Samsung mobile service, social share): a shared space of a
 * group as the share service reports it. A plain value holder; no service fills it here.
 */
public class Space {
    private String mSpaceId;
    private String mGroupId;
    private String mOwnerId;
    private String mTitle;
    private long mCreatedTime;
    private long mModifiedTime;
    private long mContentUpdatedTime;

    public Space(String spaceId, String groupId, String ownerId) {
        this.mSpaceId = spaceId;
        this.mGroupId = groupId;
        this.mOwnerId = ownerId;
    }

    public String getSpaceId() {
        return mSpaceId;
    }

    public void setSpaceId(String spaceId) {
        this.mSpaceId = spaceId;
    }

    public String getGroupId() {
        return mGroupId;
    }

    public void setGroupId(String groupId) {
        this.mGroupId = groupId;
    }

    public String getOwnerId() {
        return mOwnerId;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public long getCreatedTime() {
        return mCreatedTime;
    }

    public void setCreatedTime(long createdTime) {
        this.mCreatedTime = createdTime;
    }

    public long getModifiedTime() {
        return mModifiedTime;
    }

    public void setModifiedTime(long modifiedTime) {
        this.mModifiedTime = modifiedTime;
    }

    public long getContentUpdatedTime() {
        return mContentUpdatedTime;
    }

    public void setContentUpdatedTime(long contentUpdatedTime) {
        this.mContentUpdatedTime = contentUpdatedTime;
    }
}
