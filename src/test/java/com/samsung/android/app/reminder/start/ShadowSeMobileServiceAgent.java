package com.samsung.android.app.reminder.start;

import android.content.Context;

import com.samsung.android.sdk.mobileservice.SeMobileService;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Host stand-in: a phone with the Samsung mobile service agent installed, which offers the group
 * APIs and the family, global and local group sharing features (the host has no agent, so the
 * stub reports none). Needs @Config(instrumentedPackages = "com.samsung.android.sdk.mobileservice").
 */
@Implements(SeMobileService.class)
public class ShadowSeMobileServiceAgent {

    @Implementation
    public static List<String> getSupportedSocialFeatureList(Context context, String appId) {
        return Arrays.asList("family_group_sharing", "global_group_sharing", "local_group_sharing");
    }

    @Implementation
    public static HashMap<String, Integer> getApiStatusList(Context context, String[] apiNames) {
        HashMap<String, Integer> status = new HashMap<>();
        for (String name : apiNames) {
            status.put(name, 1);
        }
        return status;
    }
}
