/*
 * Registers three activation request types, one per endpoint version, and exposes one
 * ActivateApiImpl whose jobs use the same type strings.
 */
package com.samsung.android.sdk.scloud.decorator.activate.api;

import com.samsung.android.sdk.scloud.api.Api;
import com.samsung.android.sdk.scloud.api.ApiControl;

public class ActivateApiControlImpl extends ApiControl.AbstractApiControl {

    private final Api api;

    public ActivateApiControlImpl() {
        api = new ActivateApiImpl();
        // These strings match the apiType values passed to the three jobs in ActivateApiImpl.
        add(new ApiControl.AbstractApiControl.CreateRequest("ACTIVATE_V4"));
        add(new ApiControl.AbstractApiControl.CreateRequest("ACTIVATE_V6"));
        add(new ApiControl.AbstractApiControl.CreateRequest("ACTIVATE_V6_WITH_DVC_ID"));
    }

    @Override
    public Api getApi() {
        return this.api;
    }
}
