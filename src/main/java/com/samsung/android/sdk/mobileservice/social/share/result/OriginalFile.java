/*
 * Describes one original file by its hash, file path and content Uri, all final and assigned once
 * in the constructor, with no null checks.
 */
package com.samsung.android.sdk.mobileservice.social.share.result;

import android.net.Uri;

public class OriginalFile {
    private final String mHash;
    private final String mFilePath;
    private final Uri mContentUri;

    public OriginalFile(String hash, String filePath, Uri uri) {
        mHash = hash;
        mFilePath = filePath;
        mContentUri = uri;
    }

    public Uri getContentUri() {
        return mContentUri;
    }

    public String getFilePath() {
        return mFilePath;
    }

    public String getHash() {
        return mHash;
    }
}
