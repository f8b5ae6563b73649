/*
 * Maps each activation type string to a POST job bound to its endpoint path, and registers all
 * three through addUpload. A caller choosing a type string therefore gets the job that builds and
 * parses that version's request.
 */
package com.samsung.android.sdk.scloud.decorator.activate.api;

import com.samsung.android.sdk.scloud.api.AbstractApi;
import com.samsung.android.sdk.scloud.decorator.activate.api.job.ActivateV4JobImpl;
import com.samsung.android.sdk.scloud.decorator.activate.api.job.ActivateV6JobImpl;
import com.samsung.android.sdk.scloud.decorator.activate.api.job.ActivateV6WithDvcIdJobImpl;
import com.samsung.android.sdk.scloud.network.HttpRequest;

public class ActivateApiImpl extends AbstractApi {

    /**
     * The trailing question mark is where ActivateV4JobImpl's query parameters begin; the v6 jobs
     * add no query and put every field in the JSON body.
     */
    private static final String API_V4 = "/user/v4/activate?";
    private static final String API_V6 = "/user/v6/activate";
    private static final String API_V6_WITH_DVC_ID = "/user/v6/activate/service";

    public ActivateApiImpl() {
        addUpload(new ActivateV4JobImpl(HttpRequest.Method.POST, "ACTIVATE_V4", API_V4));
        addUpload(new ActivateV6JobImpl(HttpRequest.Method.POST, "ACTIVATE_V6", API_V6));
        addUpload(new ActivateV6WithDvcIdJobImpl(HttpRequest.Method.POST, "ACTIVATE_V6_WITH_DVC_ID", API_V6_WITH_DVC_ID));
    }
}
