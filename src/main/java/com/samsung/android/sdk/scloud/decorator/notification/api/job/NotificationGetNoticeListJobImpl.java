/*
 * Builds the GET request for the notice list from the values SamsungCloudNotification.getList
 * placed in ApiContext. The superclass, given JsonObject as the response class, parses the body
 * and hands it to the listener, where the notices array is turned into Notice objects.
 */
package com.samsung.android.sdk.scloud.decorator.notification.api.job;

import com.samsung.android.sdk.scloud.api.ApiContext;
import com.samsung.android.sdk.scloud.api.ResponsiveJob;
import com.samsung.android.sdk.scloud.exception.SamsungCloudException;
import com.samsung.android.sdk.scloud.listeners.Listeners;
import com.samsung.android.sdk.scloud.network.HttpRequest;

public class NotificationGetNoticeListJobImpl extends ResponsiveJob {

    public NotificationGetNoticeListJobImpl(HttpRequest.Method method, String requestName, String apiName, Class responseCls) {
        super(method, requestName, apiName, responseCls);
    }

    @Override
    public HttpRequest createRequest(ApiContext apiContext, Listeners listeners) throws SamsungCloudException {

        StringBuilder url = new StringBuilder(getApiUrl(apiContext.scontext));
        url.append("?appid=");
        url.append(apiContext.apiParams.getAsString("appid"));
        url.append("&lang=");
        url.append(apiContext.apiParams.getAsString("lang"));
        // lastQueryTime is read back as a Long and appended as decimal digits; showtext and
        // marketing already hold "y" or "n".
        url.append("&lastQueryTime=");
        url.append(apiContext.apiParams.getAsLong("lastQueryTime"));
        url.append("&showtext=");
        url.append(apiContext.apiParams.getAsString("showtext"));
        url.append("&marketing=");
        url.append(apiContext.apiParams.getAsString("marketing"));

        if (apiContext.apiParams.containsKey("country")) {
            url.append("&country=");
            url.append(apiContext.apiParams.getAsString("country"));
        }

        // Requests a gzip-compressed body and sets exceptErrorHandle to true on the builder before
        // building.
        return getHttpRequestBuilder(apiContext, url.toString())
                .responseListener(listeners.responseListener)
                .addHeader("Accept-Encoding", "gzip")
                .exceptErrorHandle(true)
                .build();
    }
}
