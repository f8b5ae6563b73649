// Stand-in for the Samsung mobile-service SDK's datasync GallerySpace: a gallery space's synced settings, as synced data (a Bundle).
package com.samsung.android.sdk.mobileservice.social.datasync;

import android.os.Bundle;

public class GallerySpace implements IData {
    private final Bundle mBundle;

    public GallerySpace(Bundle bundle) {
        this.mBundle = bundle == null ? new Bundle() : new Bundle(bundle);
    }

    @Override
    public Bundle toBundle() {
        return new Bundle(mBundle);
    }
}
