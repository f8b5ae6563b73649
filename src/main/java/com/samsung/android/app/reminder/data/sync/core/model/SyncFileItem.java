/*
 * Pairs a local file path with an access token. Once setTokenRequest is called with the file's
 * hash, it builds a TokenRequest holding that hash, the file's size on disk and a checksum made
 * from the hash and the token. getTokenRequest returns null until setTokenRequest has run.
 */
package com.samsung.android.app.reminder.data.sync.core.model;

import com.samsung.android.sdk.scloud.exception.SamsungCloudException;
import com.samsung.android.sdk.scloud.util.HashUtil;

import logging.Logger;

import java.io.File;

public class SyncFileItem {
    private static final String TAG = "Sync-SyncFileItem";
    private String mAccessToken;
    private String mFilePath;
    private TokenRequest mTokenRequest;

    public SyncFileItem(String filePath, String accessToken) {
        this.mFilePath = filePath;
        this.mAccessToken = accessToken;
    }

    public String getFilePath() {
        if (!Logger.DEBUG) {
            Logger.d(TAG, "getFilePath " + this.mFilePath);
        }
        return this.mFilePath;
    }

    public TokenRequest getTokenRequest() {
        return this.mTokenRequest;
    }

    public void setTokenRequest(String hash) {
        // The size is read from disk at this call; File.length returns 0 when the path does not
        // exist.
        this.mTokenRequest = new TokenRequest(hash, new File(this.mFilePath).length());
    }

    /**
     * This is an inner, non-static class, so it can read the enclosing item's access token when it
     * makes its checksum.
     */
    public class TokenRequest {
        private String checksum;
        private String hash;
        private long size;

        public TokenRequest(String hash, long size) {
            this.hash = hash;
            this.size = size;
            try {
                this.checksum = HashUtil.makeChecksum(hash, SyncFileItem.this.mAccessToken);
            } catch (SamsungCloudException e) {
                // When the checksum cannot be made, the error is only logged and checksum stays
                // null, so getChecksum can return null.
                e.printStackTrace();
                if (!Logger.DEBUG) {
                    Logger.d(SyncFileItem.TAG, "Failed make checksum of hash " + hash);
                }
            }
        }

        public String getChecksum() {
            return this.checksum;
        }

        public String getHash() {
            return this.hash;
        }

        public long getSize() {
            return this.size;
        }
    }
}
