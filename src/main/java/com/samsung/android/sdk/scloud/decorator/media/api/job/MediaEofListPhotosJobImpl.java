/*
 * Fetches one page of photos and delivers it as a MediaList. createRequest builds a query with a
 * count and an optional pageToken, and asks for a gzip-encoded reply. handleStream first checks
 * the HTTP status stored in the header map and turns a 204 into a SamsungCloudException. Any other
 * status has its body deserialized with Gson and handed to the response listener.
 */
package com.samsung.android.sdk.scloud.decorator.media.api.job;

import com.google.gson.Gson;
import com.samsung.android.sdk.scloud.api.ApiContext;
import com.samsung.android.sdk.scloud.api.ResponsiveJob;
import com.samsung.android.sdk.scloud.decorator.media.MediaList;
import com.samsung.android.sdk.scloud.exception.SamsungCloudException;
import com.samsung.android.sdk.scloud.listeners.Listeners;
import com.samsung.android.sdk.scloud.network.HttpRequest;
import com.samsung.android.sdk.scloud.service.LOG;
import com.samsung.android.sdk.scloud.util.UrlUtil;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

public class MediaEofListPhotosJobImpl extends ResponsiveJob {
    /**
     * Log tag, used only for the 204 status line.
     */
    private static final String TAG = "MediaEofListPhotosJobImpl";

    public MediaEofListPhotosJobImpl(HttpRequest.Method method, String apiName, String apiPath) {
        super(method, apiName, apiPath);
    }

    public HttpRequest createRequest(ApiContext apiContext, Listeners listeners) throws SamsungCloudException {
        StringBuilder apiUrl = new StringBuilder(getApiUrl(apiContext.scontext));
        // The '?' is added by hand here, so count follows it with the flag set to true, as the
        // first query item.
        apiUrl.append('?');
        // count is read as an Integer and turned into text, so a count of 50 is sent as "50".
        UrlUtil.addUrlParameter(apiUrl, "count", String.valueOf(apiContext.apiParams.getAsInteger("count")), true);
        // pageToken is appended only when the key is present; without it the query carries count
        // alone.
        if (apiContext.apiParams.containsKey("pageToken")) {
            UrlUtil.addUrlParameter(apiUrl, "pageToken", apiContext.apiParams.getAsString("pageToken"), false);
        }
        return getHttpRequestBuilder(apiContext, apiUrl.toString()).addHeader("Accept-Encoding", "gzip").responseListener(listeners.responseListener).networkStatusListener(listeners.networkStatusListener).build();
    }

    public void handleStream(HttpRequest httpRequest, Map<String, List<String>> map, InputStream inputStream) throws SamsungCloudException {
        // The status comes from the "HTTP_STATUS" entry of the header map, taking its first value
        // as a string.
        String str = map.get("HTTP_STATUS").get(0);
        // This is a text comparison: "204" (String.valueOf(204L)) throws, while "200" falls
        // through to parsing. On 204 the listener is never called, and the caller instead gets an
        // exception carrying 204 as its code.
        if (str.equals(String.valueOf(204L))) {
            LOG.i(TAG, " STATUS : " + str);
            throw new SamsungCloudException("No content", 204L);
        }
        // consume reads the whole stream into a Response, whose JSON Gson maps field by field onto
        // MediaList.
        httpRequest.getResponseListener().onResponse((MediaList) new Gson().fromJson(consume(inputStream).toJson(), MediaList.class));
    }
}
