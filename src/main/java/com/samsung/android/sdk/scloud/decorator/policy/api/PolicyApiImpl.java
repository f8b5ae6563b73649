/*
 * Defines the policy API by adding one download job, GET_SERVICE, which POSTs to the service path
 * and maps the reply to PolicyInfo.
 */
package com.samsung.android.sdk.scloud.decorator.policy.api;

import com.samsung.android.sdk.scloud.api.AbstractApi;
import com.samsung.android.sdk.scloud.decorator.policy.PolicyInfo;
import com.samsung.android.sdk.scloud.decorator.policy.api.job.PolicyGetServiceJobImpl;
import com.samsung.android.sdk.scloud.network.HttpRequest;

public class PolicyApiImpl extends AbstractApi {
    /**
     * Passed to the job as its API URL suffix.
     */
    private static final String API_BASE = "/policy/v1/service";

    public PolicyApiImpl() {
        addDownload(new PolicyGetServiceJobImpl(HttpRequest.Method.POST, "GET_SERVICE", API_BASE, PolicyInfo.class));
    }
}
