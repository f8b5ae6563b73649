// Stand-in for the maker's SCS AI SDK class com.samsung.android.scs.ai.sdkcommon.feature.FeatureConfig:
// a feature table (feature name -> level) for one app version, as SmpUtils.parseFeatureConfig builds it.
package com.samsung.android.scs.ai.sdkcommon.feature;

import java.util.Collections;
import java.util.Map;

public class FeatureConfig {
    private final String appVersion;
    private final Map<String, Integer> features;

    public FeatureConfig(String appVersion, Map<String, Integer> features) {
        this.appVersion = appVersion;
        this.features = features == null ? Collections.<String, Integer>emptyMap() : features;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public Map<String, Integer> getFeatures() {
        return features;
    }

    /** The level of a feature, 0 when the table does not name it. */
    public int getFeature(String name) {
        Integer value = features.get(name);
        return value == null ? 0 : value;
    }
}
