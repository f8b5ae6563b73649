package com.samsung.android.sdk.scloud.decorator.activate.api.job;

import android.content.ContentValues;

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

public class ActivateV6JobImpl extends ResponsiveJob {

    private static final String TAG = ActivateV6JobImpl.class.getSimpleName();

    public ActivateV6JobImpl(HttpRequest.Method method, String apiType, String apiPath) {
        super(method, apiType, apiPath);
    }

    @Override
    public HttpRequest createRequest(
            ApiContext apiContext,
            Listeners listeners) throws SamsungCloudException {
        StringBuilder builder = new StringBuilder(getApiUrl(apiContext.scontext));

        q_2 rootPayload = new q_2();
        q_2 service = new q_2();
        // pushes is sent as an array holding a single entry, and it is left out entirely when no
        // pushToken is given.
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
        device.o("osUserModeNumber", apiContext.contentParam.getAsString("osUserModeNumber"));
        device.o("model", apiContext.contentParam.getAsString("model"));

        // mnc, mcc and csc are added only when their keys exist, so the server sees no field
        // rather than a null for them.
        if (apiContext.contentParam.containsKey("mnc")) device.o("mnc", apiContext.contentParam.getAsString("mnc"));
        if (apiContext.contentParam.containsKey("mcc")) device.o("mcc", apiContext.contentParam.getAsString("mcc"));
        if (apiContext.contentParam.containsKey("csc")) device.o("csc", apiContext.contentParam.getAsString("csc"));

        q_2 deviceIds = new q_2();
        // pdid is optional, but cdid is always written into deviceIds.
        if (apiContext.contentParam.containsKey("pdid")) deviceIds.o("pdid", apiContext.contentParam.getAsString("pdid"));
        deviceIds.o("cdid", apiContext.contentParam.getAsString("cdid"));
        device.l("deviceIds", deviceIds);

        rootPayload.l("device", device);

        return getHttpRequestBuilder(apiContext, builder.toString())
                .responseListener(listeners.responseListener)
                .networkStatusListener(listeners.networkStatusListener)
                .payload("application/json", rootPayload.toString())
                .removeHeader("x-sc-dvc-id")
                .build();
    }

    @Override
    public void handleStream(HttpRequest request, Map<String, List<String>> headers, InputStream is) throws SamsungCloudException {
        Response response = consume(is);
        if (LOG.isLogEnabled()) {
            LOG.d(TAG, "[onStream] : " + response.toString());
        }

        // Both expireTime and dvcId are read from the same response JSON and handed to the
        // listener together in one ContentValues.
        long expireTime = response.toJson().p("expireTime").j();
        String dvcId = response.toJson().p("dvcId").k();

        ContentValues value = new ContentValues();
        value.put("expireTime", expireTime);
        value.put("dvcId", dvcId);
        request.getResponseListener().onResponse(value);
    }
}
