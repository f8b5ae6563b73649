// Stand-in for the Samsung mobile-service SDK's datasync ProfileCard: a member's profile card, as synced data (a Bundle).
package com.samsung.android.sdk.mobileservice.social.datasync;

import android.os.Bundle;

public class ProfileCard implements IData {
    private final Bundle mBundle;

    public ProfileCard(Bundle bundle) {
        this.mBundle = bundle == null ? new Bundle() : new Bundle(bundle);
    }

    @Override
    public Bundle toBundle() {
        return new Bundle(mBundle);
    }
}
