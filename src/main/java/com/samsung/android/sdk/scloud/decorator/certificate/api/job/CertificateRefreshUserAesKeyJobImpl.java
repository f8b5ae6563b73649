/*
 * Requests a refreshed AES key list for the user with a body-less PATCH carrying kcid and the
 * requester app id. It then turns the userAesKeyList array in the reply into a List<AesKey> for
 * the listener. A 204 reply is raised as an exception rather than given as an empty list.
 */
package com.samsung.android.sdk.scloud.decorator.certificate.api.job;

import app.prefs2.DebugLog;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.samsung.android.sdk.scloud.api.ApiContext;
import com.samsung.android.sdk.scloud.api.Response;
import com.samsung.android.sdk.scloud.api.ResponsiveJob;
import com.samsung.android.sdk.scloud.decorator.certificate.AesKey;
import com.samsung.android.sdk.scloud.exception.SamsungCloudException;
import com.samsung.android.sdk.scloud.listeners.Listeners;
import com.samsung.android.sdk.scloud.network.HttpRequest;
import com.samsung.android.sdk.scloud.service.LOG;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

public class CertificateRefreshUserAesKeyJobImpl extends ResponsiveJob {
    private static final String TAG = CertificateRefreshUserAesKeyJobImpl.class.getSimpleName();
    public CertificateRefreshUserAesKeyJobImpl(HttpRequest.Method method, String name, String endPoint) {
        super(method, name, endPoint);
    }

    @Override
    public HttpRequest createRequest(ApiContext requestContext, Listeners listeners) throws SamsungCloudException {
        StringBuilder sb = new StringBuilder(getApiUrl(requestContext.scontext));
        sb.append("?kcid=").append(requestContext.apiParams.getAsString("kcid"));

        return getHttpRequestBuilder(requestContext, sb.toString())
                .responseListener(listeners.responseListener)
                .addHeader("x-sc-requester-app-id", requestContext.apiParams.getAsString("REQUESTER_APP_ID"))
                .build();
    }

    @Override
    public void handleStream(HttpRequest request, Map<String, List<String>> headers, InputStream is) throws SamsungCloudException {
        // Status comes from the HTTP_STATUS entry of the header map, and only its first value is
        // used.
        String status = headers.get("HTTP_STATUS").get(0);
        LOG.i(TAG, " STATUS : " + status);
        // On 204 the body is not read and the listener is never called; the exception carries 204
        // as its code.
        if(status.equals("204")) {
            throw new SamsungCloudException("No content", 204);
        } else {
            final Response resp = consume(is);
            if (LOG.isLogEnabled()) {
                DebugLog.log(resp, "[onStream] : ", TAG);
            }
            // Only the userAesKeyList field is used; any other fields in the reply are ignored.
            JsonElement jsonObject = resp.toJson().getAsJsonArray("userAesKeyList");
            // A TypeToken keeps the generic element type at runtime, so Gson builds AesKey objects
            // instead of generic maps.
            List<AesKey> list = new Gson().fromJson(jsonObject, new TypeToken<List<AesKey>>() {
            }.getType());
            request.getResponseListener().onResponse(list);
        }
    }

}
