/*
 * Builds the conditional HEAD request that asks whether the notice list changed, and turns the
 * reply into one string for the response listener. createRequest puts appid, lang and the optional
 * country in the query and sends the caller's eTag as If-None-Match. handleStream then hands the
 * listener the new ETag header on status 200, or "none" on any other status.
 */
package com.samsung.android.sdk.scloud.decorator.notification.api.job;

import com.samsung.android.sdk.scloud.api.ApiContext;
import com.samsung.android.sdk.scloud.api.ResponsiveJob;
import com.samsung.android.sdk.scloud.exception.SamsungCloudException;
import com.samsung.android.sdk.scloud.listeners.Listeners;
import com.samsung.android.sdk.scloud.network.HttpRequest;
import com.samsung.android.sdk.scloud.service.LOG;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.List;
import java.util.Map;

public class NotificationCheckNoticeChangesJobImpl extends ResponsiveJob {
    private static final String TAG = NotificationCheckNoticeChangesJobImpl.class.getSimpleName();

    public NotificationCheckNoticeChangesJobImpl(HttpRequest.Method method, String requestName, String apiName) {
        super(method, requestName, apiName);
    }

    @Override
    public HttpRequest createRequest(ApiContext apiContext, Listeners listeners) throws SamsungCloudException {

        StringBuilder url = new StringBuilder(getApiUrl(apiContext.scontext));
        url.append("?appid=");
        url.append(apiContext.apiParams.getAsString("appid"));
        url.append("&lang=");
        url.append(apiContext.apiParams.getAsString("lang"));

        // country is stored only when the caller passed a non-empty three-character code, so
        // otherwise the parameter is left out of the query.
        if (apiContext.apiParams.containsKey("country")) {
            url.append("&country=");
            url.append(apiContext.apiParams.getAsString("country"));
        }

        String eTag = apiContext.apiParams.getAsString("E_TAG");

        // If-None-Match makes this a conditional request, so under HTTP rules the server can
        // answer 304 Not Modified when the tag still matches.
        return getHttpRequestBuilder(apiContext, url.toString())
                .responseListener(listeners.responseListener)
                .addHeader("If-None-Match", eTag)
                .build();
    }

    @Override
    public void handleStream(HttpRequest httpRequest, Map<String, List<String>> headers, InputStream inputStream) throws SamsungCloudException {

        // The status comes as text under the HTTP_STATUS header key, which is why it is compared
        // with "200" as a string.
        String response = headers.get("HTTP_STATUS").get(0);
        LOG.i(TAG, "STATUS : " + response);

        // Any status other than 200, for example 304, yields "none", the same text
        // SamsungCloudNotification exposes as NO_UPDATE.
        String eTag = "none";
        if (response.equals(String.valueOf(HttpURLConnection.HTTP_OK))) {
            eTag = headers.get("ETag").get(0);
        }

        httpRequest.getResponseListener().onResponse(eTag);
    }
}
