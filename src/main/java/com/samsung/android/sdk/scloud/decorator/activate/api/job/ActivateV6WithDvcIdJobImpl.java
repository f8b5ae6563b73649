package com.samsung.android.sdk.scloud.decorator.activate.api.job;

import com.google.gson.k_2;
import com.google.gson.q_2;
import com.samsung.android.sdk.scloud.api.ApiContext;
import com.samsung.android.sdk.scloud.api.Response;
import com.samsung.android.sdk.scloud.api.ResponsiveJob;
import com.samsung.android.sdk.scloud.common.LOG;
import com.samsung.android.sdk.scloud.exception.SamsungCloudException;
import com.samsung.android.sdk.scloud.listeners.Listeners;
import com.samsung.android.sdk.scloud.network.HttpRequest;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

public class ActivateV6WithDvcIdJobImpl extends ResponsiveJob {

    /**
     * Unlike the other jobs, TAG here is not final.
     */
    private static String TAG = ActivateV6WithDvcIdJobImpl.class.getSimpleName();

    public ActivateV6WithDvcIdJobImpl(HttpRequest.Method method, String apiType, String apiPath) {
        super(method, apiType, apiPath);
    }

    @Override
    public HttpRequest createRequest(
            ApiContext apiContext,
            Listeners listeners) throws SamsungCloudException {
        // This body matches ActivateV6JobImpl except that it has no osUserModeNumber and no
        // deviceIds block, and this job leaves the x-sc-dvc-id header untouched.
        StringBuilder builder = new StringBuilder(getApiUrl(apiContext.scontext));

        q_2 rootPayload = new q_2();
        q_2 service = new q_2();
        // The push entry is wrapped in a one-element pushes array, and that array is omitted when
        // pushToken is absent.
        if (apiContext.contentParam.containsKey("pushToken")) {
            k_2 pushes = new k_2();
            q_2 push = new q_2();
            push.o("pushToken", apiContext.contentParam.getAsString("pushToken"));
            push.o("pushType", apiContext.contentParam.getAsString("pushType"));
            push.o("pushAppId", apiContext.contentParam.getAsString("pushAppId"));
            pushes.l(push);
            service.l("pushes", pushes);
        }

        q_2 packageNode = new q_2();
        packageNode.o("packageVersion", apiContext.contentParam.getAsString("packageVersion"));
        packageNode.o("packageVersionCode", apiContext.contentParam.getAsString("packageVersionCode"));
        service.l("package", packageNode);

        rootPayload.l("service", service);

        q_2 device = new q_2();
        device.o("osType", apiContext.contentParam.getAsString("osType"));
        device.o("deviceType", apiContext.contentParam.getAsString("deviceType"));
        device.o("osVersion", apiContext.contentParam.getAsString("osVersion"));
        device.o("model", apiContext.contentParam.getAsString("model"));

        if (apiContext.contentParam.containsKey("mnc")) device.o("mnc", apiContext.contentParam.getAsString("mnc"));
        if (apiContext.contentParam.containsKey("mcc")) device.o("mcc", apiContext.contentParam.getAsString("mcc"));
        if (apiContext.contentParam.containsKey("csc")) device.o("csc", apiContext.contentParam.getAsString("csc"));

        rootPayload.l("device", device);

        return getHttpRequestBuilder(apiContext, builder.toString())
                .responseListener(listeners.responseListener)
                .networkStatusListener(listeners.networkStatusListener)
                .payload("application/json", rootPayload.toString())
                .build();
    }

    @Override
    public void handleStream(HttpRequest request, Map<String, List<String>> headers, InputStream is) throws SamsungCloudException {
        Response response = consume(is);
        if (LOG.isLogEnabled()) {
            LOG.d(TAG, "[onStream] : " + response.toString());
        }

        // The value is boxed into a Long here, whereas the V4 job keeps it as a primitive long.
        // The response must contain a numeric expireTime field.
        Long expireTime = response.toJson().p("expireTime").j();

        request.getResponseListener().onResponse(expireTime);
    }
}
