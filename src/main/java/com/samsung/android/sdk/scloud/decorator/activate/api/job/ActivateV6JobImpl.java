/*
 * Builds the v6 activation request entirely as a JSON body. The body has a service part with an
 * optional push entry and the package version, and a device part with OS, model, optional carrier
 * codes and device ids. The x-sc-dvc-id header is removed before the request is built.
 * handleStream reads expireTime and dvcId from the reply and passes both to the response listener
 * in one ContentValues.
 */
package com.samsung.android.sdk.scloud.decorator.activate.api.job;

import android.content.ContentValues;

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

public class ActivateV6JobImpl extends ResponsiveJob {

    private static final String TAG = ActivateV6JobImpl.class.getSimpleName();

    public ActivateV6JobImpl(HttpRequest.Method method, String apiType, String apiPath) {
        super(method, apiType, apiPath);
    }

    @Override
    public HttpRequest createRequest(
            ApiContext apiContext,
            Listeners listeners) throws SamsungCloudException {
        // No query parameters are appended; the builder only carries the endpoint URL.
        StringBuilder builder = new StringBuilder(getApiUrl(apiContext.scontext));

        // With a push token and no pdid, the body takes the shape
        // {"service":{"pushes":[{pushToken,pushType,pushAppId}],"package":{...}},"device":{osType,...,"deviceIds":{"cdid":...}}}.
        JsonObject rootPayload = new JsonObject();
        JsonObject service = new JsonObject();
        // pushes is a JSON array, but it gets at most one entry and only when pushToken is
        // present; without that key the service object holds just package.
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

        JsonObject device = new JsonObject();
        device.addProperty("osType", apiContext.contentParam.getAsString("osType"));
        device.addProperty("deviceType", apiContext.contentParam.getAsString("deviceType"));
        device.addProperty("osVersion", apiContext.contentParam.getAsString("osVersion"));
        // Only this job sends osUserModeNumber; ActivateV6WithDvcIdJobImpl leaves it out.
        device.addProperty("osUserModeNumber", apiContext.contentParam.getAsString("osUserModeNumber"));
        device.addProperty("model", apiContext.contentParam.getAsString("model"));

        if (apiContext.contentParam.containsKey("mnc")) device.addProperty("mnc", apiContext.contentParam.getAsString("mnc"));
        if (apiContext.contentParam.containsKey("mcc")) device.addProperty("mcc", apiContext.contentParam.getAsString("mcc"));
        if (apiContext.contentParam.containsKey("csc")) device.addProperty("csc", apiContext.contentParam.getAsString("csc"));

        JsonObject deviceIds = new JsonObject();
        // pdid is optional, but cdid is always written, so deviceIds holds one or two ids.
        if (apiContext.contentParam.containsKey("pdid")) deviceIds.addProperty("pdid", apiContext.contentParam.getAsString("pdid"));
        deviceIds.addProperty("cdid", apiContext.contentParam.getAsString("cdid"));
        device.add("deviceIds", deviceIds);

        rootPayload.add("device", device);

        // Removing x-sc-dvc-id means this request goes out without that header, even if the shared
        // builder added it.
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

        // The reply must contain both expireTime and dvcId. They are passed on under the same
        // keys, with expireTime as a Long and dvcId as a String.
        long expireTime = response.toJson().get("expireTime").getAsLong();
        String dvcId = response.toJson().get("dvcId").getAsString();

        ContentValues value = new ContentValues();
        value.put("expireTime", expireTime);
        value.put("dvcId", dvcId);
        request.getResponseListener().onResponse(value);
    }
}
