/*
 * Adds an expiry value, held as a long, to a shared item that is built from a space id, item id
 * and title.
 */
package com.samsung.android.sdk.mobileservice.social.share;

public class TrashedItem extends SharedItem {
    /**
     * Stays 0 until setExpiryAt is called, because the constructor leaves it unset.
     */
    private long mExpiryAt;

    public TrashedItem(String spaceId, String itemId, String title) {
        super(spaceId, itemId, title);
    }

    public long getExpiryAt() {
        return mExpiryAt;
    }

    public void setExpiryAt(long expiryAt) {
        this.mExpiryAt = expiryAt;
    }
}
