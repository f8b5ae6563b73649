/*
 * Maps feature name strings to enum constants; get scans every constant with TextUtils.equals and
 * falls back to UNDEFINED when nothing matches, so an unknown or null name never throws. UNDEFINED
 * also matches the empty string directly.
 */
package com.samsung.android.sdk.simplesharing;

import android.text.TextUtils;

public enum Feature$What {
    UNDEFINED(""),
    LINK_SHARE("link_share"),
    LINK_SHARE_DOWNLOAD("link_share_download"),
    CONTINUOUS_SHARE("continuous_share"),
    SDK_SUPPORT("sdk_support"),
    ONE_DEVICE_SHARE("one_device_share"),
    ENHANCED_SHARE("enhanced_share");

    private final String featureName;

    Feature$What(String name) {
        this.featureName = name;
    }

    public static Feature$What get(String featureName) {
        Feature$What[] values = values();
        for (int i = 0; i < values.length; i++) {
            if (TextUtils.equals(featureName, values[i].featureName)) {
                return values[i];
            }
        }
        return UNDEFINED;
    }

    public String getFeatureName() {
        return this.featureName;
    }
}
