/*
 * Lists record IDs and modification times of one table, one page per request, and passes the raw
 * JSON reply to the response listener. createRequest always sends table_ver, a select of record_id
 * plus the modifyTime column, a 500-row limit and meta=true, then adds each optional filter whose
 * key exists in apiParams. handleStream only logs and converts the reply; a later page is
 * requested by putting an offset into apiParams for the next call.
 */
package com.samsung.android.sdk.scloud.decorator.data.api.job;

import android.content.ContentValues;

import com.samsung.android.sdk.scloud.api.ApiContext;
import com.samsung.android.sdk.scloud.api.Response;
import com.samsung.android.sdk.scloud.api.ResponsiveJob;
import com.samsung.android.sdk.scloud.exception.SamsungCloudException;
import com.samsung.android.sdk.scloud.listeners.Listeners;
import com.samsung.android.sdk.scloud.network.HttpRequest;
import com.samsung.android.sdk.scloud.service.LOG;
import com.samsung.android.sdk.scloud.util.ContentValueUtil;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

public class DataListJobImpl extends ResponsiveJob {
    private static final String TAG = DataListJobImpl.class.getSimpleName();
    /**
     * Page size sent as limit on every request; no apiParams key overrides it.
     */
    private static final int MAX_KEY_GET_COUNT = 500;

    public DataListJobImpl(HttpRequest.Method method, String serverType, String apiPath) {
        super(method, serverType, apiPath);
    }

    @Override
    public HttpRequest createRequest(ApiContext apiContext, Listeners listeners) throws SamsungCloudException {
        ContentValues apiParams = apiContext.apiParams;
        StringBuilder requestParam = new StringBuilder(getApiUrl(apiContext.scontext));
        // For tablename "notes", table_ver 3 and modifyTime "mt" the fixed part is
        // <apiUrl>notes?table_ver=3&select=record_id,mt&limit=500&meta=true&.
        requestParam.append(apiParams.getAsString("tablename"))
                .append("?table_ver=")
                .append(apiParams.getAsLong("table_ver"))
                .append("&select=record_id")
                .append(',')
                .append(apiParams.getAsString("modifyTime"))
                .append("&")
                .append("limit")
                .append("=")
                .append(MAX_KEY_GET_COUNT)
                .append("&")
                .append("meta")
                .append("=")
                .append(true)
                .append('&');

        // Each optional block checks only that its key exists, appends name=value and ends with
        // '&', so any combination of blocks can follow and the URL always ends with '&'.
        if(apiParams.containsKey("include_deleted_items")){
            requestParam.append("include_deleted_items")
                    .append("=")
                    .append(apiParams.getAsBoolean("include_deleted_items"))
                    .append('&');
        }

        if(apiParams.containsKey("changed_after")){
            // the server expects a millisecond timestamp; smaller values are raised to 1000000000000
            long changeAfter = ContentValueUtil.getAsLong("changed_after", apiParams);
            // For changed_after 5000 the URL gets changed_after=1000000000000, while 1700000000000
            // passes through unchanged; coldStartable is sent only together with changed_after.
            requestParam.append("changed_after")
                    .append("=")
                    .append((changeAfter >= 1000000000000L) ? changeAfter : 1000000000000L)
                    .append("&coldStartable")
                    .append("=")
                    .append(apiParams.getAsBoolean("coldStartable"))
                    .append('&');
        }

        if(apiParams.containsKey("include_own_changes")){
            requestParam.append("include_own_changes")
                    .append("=")
                    .append(apiParams.getAsBoolean("include_own_changes"))
                    .append('&');
        }

        // offset is passed through as its string form, without formatting.
        if(apiParams.containsKey("offset")){
            requestParam.append("offset")
                    .append("=")
                    .append(apiParams.getAsString("offset"))
                    .append('&');
        }
        return getHttpRequestBuilder(apiContext, requestParam.toString())
                .addHeader("Accept-Encoding", "gzip")
                .responseListener(listeners.responseListener)
                .networkStatusListener(listeners.networkStatusListener)
                .build();
    }

    @Override
    public void handleStream(HttpRequest request, Map<String, List<String>> resHeader, InputStream resStream) throws SamsungCloudException {
        Response response = consume(resStream);
        if(LOG.isLogEnabled()){
            LOG.v(TAG, "[onStream] : " + response);
        }
        // The parsed reply is passed on whole, without inspecting any of its fields.
        request.getResponseListener().onResponse(response.toJson());
    }
}
