/*
 * Wraps one synced record read from a Bundle. The constructor picks an IData implementation by
 * matching the type against four fixed keys, then reads the record's timestamp from the same
 * bundle.
 */
package com.samsung.android.sdk.mobileservice.social.datasync;

import android.os.Bundle;
import android.text.TextUtils;

public class SyncedData {
    private final long mTimestamp;
    private final IData mData;
    private final String TIMESTAMP = "timestamp";

    public SyncedData(final String type, Bundle bundle) {
        // TextUtils.equals accepts a null type without throwing, so a null or unmatched type ends
        // in the null branch and getData() returns null.
        if (TextUtils.equals(type, "rMnFaz1GB6")) {
            mData = new ProfileCard(bundle);
        } else if (TextUtils.equals(type, "ds86adcvg5")){
            mData = new GallerySetting(bundle);
        } else if (TextUtils.equals(type, "G5CJkhyQnz")){
            mData = new GallerySpace(bundle);
        } else if (TextUtils.equals(type, "8xyy6yh5v6")){
            mData = new ReminderSpace(bundle);
        } else {
            mData = null;
        }

        // Read for every type; Bundle.getLong returns 0 when the key is absent.
        mTimestamp = bundle.getLong(TIMESTAMP);
    }

    public IData getData() {
        return mData;
    }

    public long getTimestamp() {
        return mTimestamp;
    }
}
