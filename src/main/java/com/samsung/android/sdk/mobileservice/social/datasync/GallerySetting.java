// Stand-in for the Samsung mobile-service SDK's datasync GallerySetting: the group's gallery settings, as synced data (a Bundle).
package com.samsung.android.sdk.mobileservice.social.datasync;

import android.os.Bundle;

public class GallerySetting implements IData {
    private final Bundle mBundle;

    public GallerySetting(Bundle bundle) {
        this.mBundle = bundle == null ? new Bundle() : new Bundle(bundle);
    }

    @Override
    public Bundle toBundle() {
        return new Bundle(mBundle);
    }
}
