// Stand-in for the Samsung mobile-service SDK's SharedItem: one item shared in a space (ids, times, meta data).
package com.samsung.android.sdk.mobileservice.social.share;

import java.util.Map;

public class SharedItem {
    private final String mItemId;
    private final String mSpaceId;
    private final String mLeaderId;
    private final String mLastModifierId;
    private final long mCreatedTime;
    private final long mModifiedTime;
    private final Map<String, Object> mMetaData;
    private String mTitle;

    public SharedItem(String spaceId, String itemId, String title) {
        this(itemId, spaceId, null, null, 0L, 0L, null);
        this.mTitle = title;
    }

    public SharedItem(String itemId, String spaceId, String leaderId, String lastModifierId, long createdTime,
            long modifiedTime, Map<String, Object> metaData) {
        this.mItemId = itemId;
        this.mSpaceId = spaceId;
        this.mLeaderId = leaderId;
        this.mLastModifierId = lastModifierId;
        this.mCreatedTime = createdTime;
        this.mModifiedTime = modifiedTime;
        this.mMetaData = metaData;
    }

    public String getItemId() { return mItemId; }
    public String getSpaceId() { return mSpaceId; }
    public String getLeaderId() { return mLeaderId; }
    public String getLastModifierId() { return mLastModifierId; }
    public long getCreatedTime() { return mCreatedTime; }
    public long getModifiedTime() { return mModifiedTime; }
    public Map<String, Object> getMetaData() { return mMetaData; }
    public String getTitle() { return mTitle; }
}
