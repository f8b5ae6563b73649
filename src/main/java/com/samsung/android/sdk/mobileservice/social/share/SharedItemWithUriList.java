// Stand-in for the Samsung mobile-service SDK's SharedItemWithUriList: a shared item with its attached files (contents).
package com.samsung.android.sdk.mobileservice.social.share;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SharedItemWithUriList extends SharedItem {

    /** One attached file of the item. */
    public static class Content {
        private final Uri mFileUri;
        private final Uri mThumbnailFileUri;
        private final String mFileName;
        private final String mHash;
        private final String mMimeType;

        public Content(Uri fileUri, Uri thumbnailFileUri, String fileName, String hash, String mimeType) {
            this.mFileUri = fileUri;
            this.mThumbnailFileUri = thumbnailFileUri;
            this.mFileName = fileName;
            this.mHash = hash;
            this.mMimeType = mimeType;
        }

        public Uri getFileUri() { return mFileUri; }
        public Uri getThumbnailFileUri() { return mThumbnailFileUri; }
        public String getFileName() { return mFileName; }
        public String getHash() { return mHash; }
        public String getMimeType() { return mMimeType; }
    }

    private final List<Content> mContentList;

    public SharedItemWithUriList(String itemId, String spaceId, String leaderId, String lastModifierId,
            long createdTime, long modifiedTime, Map<String, Object> metaData, List<Content> contentList) {
        super(itemId, spaceId, leaderId, lastModifierId, createdTime, modifiedTime, metaData);
        this.mContentList = contentList == null ? new ArrayList<>() : new ArrayList<>(contentList);
    }

    public List<Content> getContentList() {
        return mContentList;
    }
}
