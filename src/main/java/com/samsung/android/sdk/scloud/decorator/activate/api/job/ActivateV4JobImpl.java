/*
 * Builds the v4 activation request. The device model, a fixed register=true flag and optional
 * carrier codes go in the query string, while push registration and device details go in a JSON
 * body. The request also carries an x-sc-hash header computed from the user id, account token, app
 * id and device id of the SContext. handleStream parses the reply and passes only
 * push_expire_time, as a long, to the response listener.
 */
package com.samsung.android.sdk.scloud.decorator.activate.api.job;

import com.google.gson.JsonObject;
import com.samsung.android.sdk.scloud.api.ApiContext;
import com.samsung.android.sdk.scloud.api.Response;
import com.samsung.android.sdk.scloud.api.ResponsiveJob;
import com.samsung.android.sdk.scloud.common.LOG;
import com.samsung.android.sdk.scloud.context.SContext;
import com.samsung.android.sdk.scloud.exception.SamsungCloudException;
import com.samsung.android.sdk.scloud.listeners.Listeners;
import com.samsung.android.sdk.scloud.network.HttpRequest;
import com.samsung.android.sdk.scloud.util.HashUtil;
import com.samsung.android.sdk.scloud.util.UrlUtil;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

public class ActivateV4JobImpl extends ResponsiveJob {

    private static final String TAG = ActivateV4JobImpl.class.getSimpleName();

    public ActivateV4JobImpl(HttpRequest.Method method, String apiType, String apiPath) {
        super(method, apiType, apiPath);
    }

    @Override
    public HttpRequest createRequest(
            ApiContext apiContext,
            Listeners listeners) throws SamsungCloudException {

        SContext scontext = apiContext.scontext;

        StringBuilder builder = new StringBuilder(getApiUrl(scontext));

        // Only the first appended parameter, model, passes true and every later one passes false,
        // so keep model first if parameters are reordered.
        UrlUtil.addUrlParameter(builder, "model", apiContext.apiParams.getAsString("model"), true);
        UrlUtil.addUrlParameter(builder, "register", Boolean.toString(true), false);

        // mnc, mcc and csc are appended only when apiParams has the key, so absent codes are left
        // out of the URL.
        if (apiContext.apiParams.containsKey("mnc")) UrlUtil.addUrlParameter(builder, "mnc", apiContext.apiParams.getAsString("mnc"), false);
        if (apiContext.apiParams.containsKey("mcc")) UrlUtil.addUrlParameter(builder, "mcc", apiContext.apiParams.getAsString("mcc"), false);
        if (apiContext.apiParams.containsKey("csc")) UrlUtil.addUrlParameter(builder, "csc", apiContext.apiParams.getAsString("csc"), false);

        JsonObject payload = new JsonObject();
        // The pushToken key alone decides whether push_info appears; pushType and pushAppId are
        // read without their own checks.
        if (apiContext.contentParam.containsKey("pushToken")) {
            JsonObject push = new JsonObject();
            push.addProperty("push_token", apiContext.contentParam.getAsString("pushToken"));
            push.addProperty("push_type", apiContext.contentParam.getAsString("pushType"));
            push.addProperty("push_app_id", apiContext.contentParam.getAsString("pushAppId"));
            payload.add("push_info", push);
        }

        JsonObject device = new JsonObject();
        // Unlike the other device fields, the OS name comes from the snake_case key device_os in
        // contentParam.
        device.addProperty("device_os", apiContext.contentParam.getAsString("device_os"));
        device.addProperty("device_type", apiContext.contentParam.getAsString("deviceType"));
        device.addProperty("device_os_version", apiContext.contentParam.getAsString("osVersion"));

        payload.add("device_info", device);

        // The body goes out as JSON text, and the hash header is computed again on each call from
        // the SContext values current at that moment.
        return getHttpRequestBuilder(apiContext, builder.toString())
                .responseListener(listeners.responseListener)
                .networkStatusListener(listeners.networkStatusListener)
                .payload("application/json", payload.toString())
                .addHeader("x-sc-hash", HashUtil.makeHeaderHash(
                        scontext.getUserId(), scontext.getAccountToken(),
                        scontext.getAppId(), scontext.getDeviceId()))
                .build();
    }

    @Override
    public void handleStream(HttpRequest request, Map<String, List<String>> headers, InputStream is) throws SamsungCloudException {
        Response response = consume(is);
        if (LOG.isLogEnabled()) {
            LOG.d(TAG, "[onStream] : " + response.toString());
        }
        // The reply must carry push_expire_time; it is the only field handed to the listener.
        long pushExpireTime = response.toJson().get("push_expire_time").getAsLong();
        request.getResponseListener().onResponse(pushExpireTime);
    }
}
