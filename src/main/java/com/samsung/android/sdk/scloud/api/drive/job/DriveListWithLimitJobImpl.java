/*
 * Builds a listing request that can be capped by a limit and paged by an offset, then parses the
 * reply into a DriveFileList. Besides passing the list to the response listener, handleStream
 * stores the list's next offset on the request and copies the Date header into the list as server
 * time. That lets callers page onward and compare against the server clock.
 */
package com.samsung.android.sdk.scloud.api.drive.job;

import app.prefs2.DebugLog;

import com.google.gson.JsonObject;
import com.samsung.android.sdk.scloud.api.ApiContext;
import com.samsung.android.sdk.scloud.api.Response;
import com.samsung.android.sdk.scloud.api.ResponsiveJob;
import com.samsung.android.sdk.scloud.context.SContext;
import com.samsung.android.sdk.scloud.decorator.drive.DriveFileList;
import com.samsung.android.sdk.scloud.exception.SamsungCloudException;
import com.samsung.android.sdk.scloud.listeners.Listeners;
import com.samsung.android.sdk.scloud.network.HttpRequest;
import com.samsung.android.sdk.scloud.service.LOG;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

public class DriveListWithLimitJobImpl extends ResponsiveJob {
    private static final String TAG = DriveListWithLimitJobImpl.class.getSimpleName();

    public DriveListWithLimitJobImpl(HttpRequest.Method method, String category, String scope) {
        super(method, category, scope);
    }

    @Override
    public HttpRequest createRequest(ApiContext apiContext, Listeners cb) throws SamsungCloudException {
        SContext scontext = apiContext.scontext;
        StringBuilder builder = new StringBuilder(getApiUrl(scontext));
        // The limit value is passed through as given; without it or an offset the URL has no query
        // string at all.
        if (apiContext.apiParams.containsKey("limit")) {
            builder.append("?limit=").append(apiContext.apiParams.getAsString("limit")).append('&');
        }
        // The "?" is written only when no limit was added, because the limit branch already opened
        // the query and ended it with '&': limit 50 with offset "x" gives "?limit=50&offset=x",
        // and offset alone gives "?offset=x".
        if (apiContext.apiParams.containsKey("nextOffset")) {
            builder.append(apiContext.apiParams.containsKey("limit") ? "" : "?")
                    .append("offset=").append(apiContext.apiParams.getAsString("nextOffset"));
        }

        return getHttpRequestBuilder(apiContext, builder.toString())
                .responseListener(cb.responseListener)
                .networkStatusListener(cb.networkStatusListener)
                .build();
    }

    @Override
    public void handleStream(HttpRequest request, Map<String, List<String>> headersMap, InputStream stream) throws SamsungCloudException {
        Response response = consume(stream);
        if (LOG.isLogEnabled()) {
            DebugLog.log(response, "[onStream] : ", TAG);
        }
        JsonObject jsonObject = response.toJson();
        DriveFileList filelist = new DriveFileList(jsonObject);
        // The next offset is recorded on the request before the listener runs, so it can already
        // be read when onResponse is called.
        request.setNextOffset(filelist.getNextOffset());
        // Only the first Date value is used; without the header the list's server time is left as
        // DriveFileList sets it.
        if (headersMap.containsKey("Date")) {
            filelist.setServerTime(headersMap.get("Date").get(0));
        }
        request.getResponseListener().onResponse(filelist);
    }
}
