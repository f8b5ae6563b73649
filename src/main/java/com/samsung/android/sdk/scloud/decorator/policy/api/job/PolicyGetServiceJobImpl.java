/*
 * Builds the HTTP request for the policy GET_SERVICE call. The URL gets a country query parameter,
 * and optional app version, sales code and model values become custom headers. The body is an
 * empty JSON object.
 */
package com.samsung.android.sdk.scloud.decorator.policy.api.job;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.samsung.android.sdk.scloud.api.ApiContext;
import com.samsung.android.sdk.scloud.api.ResponsiveJob;
import com.samsung.android.sdk.scloud.exception.SamsungCloudException;
import com.samsung.android.sdk.scloud.listeners.Listeners;
import com.samsung.android.sdk.scloud.network.HttpRequest;

import java.util.HashMap;

public class PolicyGetServiceJobImpl extends ResponsiveJob {

    public PolicyGetServiceJobImpl(HttpRequest.Method method, String name, String apiUrlSuffix, Class responseClass) {
        super(method, name, apiUrlSuffix, responseClass);
    }

    @Override
    public HttpRequest createRequest(ApiContext context, Listeners listeners) throws SamsungCloudException {
        // The country value is appended as given, so a country param of KR makes the URL end in
        // ?country=KR.
        StringBuilder apiUrl = new StringBuilder(getApiUrl(context.scontext))
                .append("?country=").append(context.apiParams.getAsString("country"));
        // The POST body is always an empty JSON object, serialized as {}.
        JsonElement payload = new JsonObject();

        // Each header is added only when its param key is present, so a missing value produces no
        // header rather than an empty one.
        HashMap<String, String> headers = new HashMap<>();
        if(context.apiParams.containsKey("APP_VERSION"))
            headers.put("x-sc-appversion", context.apiParams.getAsString("APP_VERSION"));
        if(context.apiParams.containsKey("SALES_CODE"))
            headers.put("x-sc-salescode", context.apiParams.getAsString("SALES_CODE"));
        if(context.apiParams.containsKey("MODEL"))
            headers.put("x-sc-model", context.apiParams.getAsString("MODEL"));

        // Every request gets exceptErrorHandle(true) and a gzip Accept-Encoding, and the response
        // goes to the caller's responseListener.
        return getHttpRequestBuilder(context, apiUrl.toString())
                .responseListener(listeners.responseListener)
                .exceptErrorHandle(true)
                .addHeaderMap(headers)
                .addHeader("Accept-Encoding", "gzip")
                .payload("application/json", payload.toString())
                .build();
    }
}
