/*
 * Searches for files whose _category field equals a given value and delivers the result page as a
 * DriveFileList. createRequest needs contentParam for the search value and builds a JSON body of
 * the form {"query":{"field":"_category","operator":"equal","value":...}}. apiParams only supplies
 * an optional paging offset. handleStream logs the consumed response when logging is on and then
 * parses it.
 */
package com.samsung.android.sdk.scloud.api.drive.job;

import app.prefs2.DebugLog;

import com.google.gson.JsonObject;
import com.samsung.android.sdk.scloud.api.ApiContext;
import com.samsung.android.sdk.scloud.api.Response;
import com.samsung.android.sdk.scloud.api.ResponsiveJob;
import com.samsung.android.sdk.scloud.decorator.drive.DriveFileList;
import com.samsung.android.sdk.scloud.exception.SamsungCloudException;
import com.samsung.android.sdk.scloud.listeners.Listeners;
import com.samsung.android.sdk.scloud.network.HttpRequest;
import com.samsung.android.sdk.scloud.service.LOG;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

public class DriveSearchCategoryJobImpl extends ResponsiveJob {
    private static final String TAG = DriveSearchCategoryJobImpl.class.getSimpleName();

    public DriveSearchCategoryJobImpl(HttpRequest.Method method, String category, String scope) {
        super(method, category, scope);
    }

    @Override
    public HttpRequest createRequest(ApiContext apiContext, Listeners cb) throws SamsungCloudException {
        StringBuilder builder = new StringBuilder(getApiUrl(apiContext.scontext));
        // The check runs before any body is built, so a missing contentParam fails at once with
        // code 999000021 rather than when its value is read.
        if (apiContext.contentParam == null) {
            throw new SamsungCloudException("contentParam is invalid", 999000021L);
        }
        // apiParams may be null here, and then the request simply has no offset; no '&' follows
        // the offset because it is the only query parameter.
        if (apiContext.apiParams != null && apiContext.apiParams.containsKey("nextOffset")) {
            builder.append("?offset=").append(apiContext.apiParams.getAsString("nextOffset"));
        }

        JsonObject jsonObject = new JsonObject();
        JsonObject queryObject = new JsonObject();
        queryObject.addProperty("field", "_category");
        queryObject.addProperty("operator", "equal");
        // The search value comes from the "value" key of contentParam; field and operator are
        // fixed, so this job only ever does an exact category comparison.
        queryObject.addProperty("value", apiContext.contentParam.getAsString("value"));
        jsonObject.add("query", queryObject);

        return getHttpRequestBuilder(apiContext, builder.toString())
                .responseListener(cb.responseListener)
                .networkStatusListener(cb.networkStatusListener)
                .payload("application/json;charset=UTF-8", jsonObject.toString())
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
        request.getResponseListener().onResponse(filelist);
    }
}
