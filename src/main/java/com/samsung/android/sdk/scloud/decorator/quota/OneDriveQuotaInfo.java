/*
 * Gson model for the drive quota reply: total and used figures, plus per-type usage counts and
 * bytes for images and videos.
 */
package com.samsung.android.sdk.scloud.decorator.quota;

import com.google.gson.annotations.SerializedName;

public class OneDriveQuotaInfo {
    public long total;
    public long used;
    /**
     * Package-private, and compared with System.currentTimeMillis() in OneDriveUsage.read, so it
     * is an epoch-millisecond expiry; a JSON without it parses as 0 and is treated as expired.
     */
    long expiredTime;

    @SerializedName("image")
    public Usage imageUsage;

    @SerializedName("video")
    public Usage videoUsage;

    public static class Usage {
        public long count;
        public long bytes;

        public Usage(long count, long bytes) {
            this.count = count;
            this.bytes = bytes;
        }
    }
}
