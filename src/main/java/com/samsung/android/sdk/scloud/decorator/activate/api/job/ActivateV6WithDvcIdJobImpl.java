/*
 * Builds the activation request for the service endpoint as a JSON body. The service part matches
 * the plain v6 job, but the device part is smaller, with no osUserModeNumber and no deviceIds.
 * Unlike that job, it leaves the builder's headers as they are, so any x-sc-dvc-id header from
 * getHttpRequestBuilder is sent. handleStream passes only expireTime, as a Long, to the response
 * listener.
 */
package com.samsung.android.sdk.scloud.decorator.activate.api.job;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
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
     * Unlike the TAG of the other jobs, this one is not final, though nothing here reassigns it.
     */
    private static String TAG = ActivateV6WithDvcIdJobImpl.class.getSimpleName();

    public ActivateV6WithDvcIdJobImpl(HttpRequest.Method method, String apiType, String apiPath) {
        super(method, apiType, apiPath);
    }

    @Override
    public HttpRequest createRequest(
            ApiContext apiContext,
            Listeners listeners) throws SamsungCloudException {
        // Nothing is appended to the URL; every input travels in the JSON body.
        StringBuilder builder = new StringBuilder(getApiUrl(apiContext.scontext));

        JsonObject rootPayload = new JsonObject();
        JsonObject service = new JsonObject();
        // A single push entry is wrapped in the pushes array only when pushToken is present;
        // otherwise service carries only package.
        if (apiContext.contentParam.containsKey("pushToken")) {
            JsonArray pushes = new JsonArray();
            JsonObject push = new JsonObject();
            push.addProperty("pushToken", apiContext.contentParam.getAsString("pushToken"));
            push.addProperty("pushType", apiContext.contentParam.getAsString("pushType"));
            push.addProperty("pushAppId", apiContext.contentParam.getAsString("pushAppId"));
            pushes.add(push);
            service.add("pushes", pushes);
        }

        JsonObject packageNode = new JsonObject();
        packageNode.addProperty("packageVersion", apiContext.contentParam.getAsString("packageVersion"));
        packageNode.addProperty("packageVersionCode", apiContext.contentParam.getAsString("packageVersionCode"));
        service.add("package", packageNode);

        rootPayload.add("service", service);

        // The device object holds OS type, device type, OS version and model. mnc, mcc and csc are
        // added only when contentParam has those keys, and no device ids are sent.
        JsonObject device = new JsonObject();
        device.addProperty("osType", apiContext.contentParam.getAsString("osType"));
        device.addProperty("deviceType", apiContext.contentParam.getAsString("deviceType"));
        device.addProperty("osVersion", apiContext.contentParam.getAsString("osVersion"));
        device.addProperty("model", apiContext.contentParam.getAsString("model"));

        if (apiContext.contentParam.containsKey("mnc")) device.addProperty("mnc", apiContext.contentParam.getAsString("mnc"));
        if (apiContext.contentParam.containsKey("mcc")) device.addProperty("mcc", apiContext.contentParam.getAsString("mcc"));
        if (apiContext.contentParam.containsKey("csc")) device.addProperty("csc", apiContext.contentParam.getAsString("csc"));

        rootPayload.add("device", device);

        // Besides the smaller device object, the missing removeHeader call is the only difference
        // from ActivateV6JobImpl's request.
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

        // Only expireTime is read, and any dvcId in the reply is ignored. The long is boxed to
        // Long before it reaches onResponse.
        Long expireTime = response.toJson().get("expireTime").getAsLong();

        request.getResponseListener().onResponse(expireTime);
    }
}
