/*
 * Holds a web link's URL, creator and two long time values, all set once in the constructor and
 * only read back through getters.
 */
package com.samsung.android.sdk.mobileservice.social.share;

public class WebLink {
    private String url;
    private String creator;
    private long createdTime;
    /**
     * Both times are stored exactly as passed, with no checking or conversion.
     */
    private long expiredTime;

    public WebLink(String url, String creator, long createdTime, long expiredTime) {
        this.url = url;
        this.creator = creator;
        this.createdTime = createdTime;
        this.expiredTime = expiredTime;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public String getCreator() {
        return creator;
    }

    public long getExpiredTime() {
        return expiredTime;
    }

    public String getUrl() {
        return url;
    }
}
