/*
 * Registers a single read request named GET_SERVICE and exposes a PolicyApiImpl, whose download
 * job carries the same name.
 */
package com.samsung.android.sdk.scloud.decorator.policy.api;

import com.samsung.android.sdk.scloud.api.Api;
import com.samsung.android.sdk.scloud.api.ApiControl;

public class PolicyApiControlImpl extends ApiControl.AbstractApiControl {

    private final Api api = new PolicyApiImpl();

    public PolicyApiControlImpl() {
        add(new ApiControl.AbstractApiControl.ReadRequest("GET_SERVICE"));
    }

    @Override
    public Api getApi() {
        return api;
    }
}
