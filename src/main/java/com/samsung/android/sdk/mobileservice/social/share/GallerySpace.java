/*
 * Extends Space with one extra value, the sync sort key, taken from a Bundle at construction.
 */
package com.samsung.android.sdk.mobileservice.social.share;

import android.os.Bundle;

public class GallerySpace extends Space {

    private String mSyncSortValue;

    public GallerySpace(String spaceId, String erl, String ownerId, Bundle extras) {
        super(spaceId, erl, ownerId);

        // extras must be non-null, and getString yields null if the key is absent.
        mSyncSortValue = extras.getString(BundleKey.SYNC_SORT_VALUE);
    }

    public String getSyncSortValue(){
        return mSyncSortValue;
    }
}
