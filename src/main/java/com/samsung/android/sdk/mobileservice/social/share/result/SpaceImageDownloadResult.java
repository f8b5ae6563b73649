/*
 * Wraps a status and one downloaded image for the Result interface, where the image is an id
 * paired with the Uri of its file.
 */
package com.samsung.android.sdk.mobileservice.social.share.result;

import android.net.Uri;

import com.samsung.android.sdk.mobileservice.common.result.CommonResultStatus;
import com.samsung.android.sdk.mobileservice.common.result.Result;

/**
 * Deprecated, so any use raises a compiler deprecation warning, though the class still behaves as
 * written.
 */
@Deprecated
public class SpaceImageDownloadResult implements Result {
    private CommonResultStatus mStatus;
    private DownloadedImage mImage;

    public SpaceImageDownloadResult(CommonResultStatus status, DownloadedImage downloadedImage) {
        this.mStatus = status;
        this.mImage = downloadedImage;
    }

    public DownloadedImage getResult() {
        return mImage;
    }

    @Override
    public CommonResultStatus getStatus() {
        return mStatus;
    }

    /**
     * Holds the image's id and file Uri, both set in the constructor and read only through
     * getters.
     */
    public static class DownloadedImage {
        private String mId;
        private Uri mFileUri;

        public DownloadedImage(String id, Uri fileUri) {
            this.mId = id;
            this.mFileUri = fileUri;
        }

        public Uri getFileUri() {
            return mFileUri;
        }

        public String getId() {
            return mId;
        }
    }
}
