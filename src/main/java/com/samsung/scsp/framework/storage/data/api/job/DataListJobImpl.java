/*
 * Builds the query URL that lists the record keys of a table in pages of up to 500. Only getApiUrl
 * is overridden, so request creation and response handling come from ResponsiveJob.
 */
package com.samsung.scsp.framework.storage.data.api.job;

import android.content.ContentValues;

import com.samsung.scsp.framework.core.ScspException;
import com.samsung.scsp.framework.core.api.ApiContext;
import com.samsung.scsp.framework.core.api.ResponsiveJob;
import com.samsung.scsp.framework.core.network.HttpRequest;
import com.samsung.scsp.framework.storage.compat.ApiContextCompat;

public class DataListJobImpl extends ResponsiveJob {
    /**
     * Sent as the limit query parameter on every list call.
     */
    private static final int MAX_KEY_GET_COUNT = 500;

    public DataListJobImpl(HttpRequest.Method method, String category, String apiVersion, Class clazz) {
        super(method, category, apiVersion, clazz);
    }

    /*
        URI Parameter(UrlQueryParam) : tablename, table_ver, select( modified time, record_id), limit(max key get count), meta parameter(always true), include_deleted_items, changed_after.
     */
    @Override
    public String getApiUrl(ApiContext context) throws ScspException {
        ContentValues apiParams = ApiContextCompat.getApiParams(context);
        StringBuilder builder = new StringBuilder(super.getApiUrl(context));
        builder.append(apiParams.getAsString("tablename")).append("?");
        builder.append("table_ver=").append(apiParams.getAsLong("table_ver")).append("&");
        // For tablename notes, table_ver 4 and modifyTime mtime, the fixed part reads
        // notes?table_ver=4&select=record_id,mtime&limit=500&meta=true&.
        builder.append("select=").append("record_id,").append(apiParams.getAsString("modifyTime")).append("&");
        builder.append("limit=").append(MAX_KEY_GET_COUNT).append("&");
        builder.append("meta=").append(true).append("&");
        // Each optional parameter is added only when its key exists and ends with &, so the URL
        // always ends in a trailing &.
        if (apiParams.containsKey("include_deleted_items")) {
            builder.append("include_deleted_items").append("=").append(apiParams.getAsBoolean("include_deleted_items")).append("&");
        }
        if (apiParams.containsKey("changed_after")) {
            long changedAfter = apiParams.getAsLong("changed_after");
            long minChangedAfter = 1_000_000_000_000L;
            // Values below 1000000000000 are raised to it, so changed_after 5 is sent as
            // 1000000000000.
            if(changedAfter < minChangedAfter) changedAfter = minChangedAfter;
            builder.append("changed_after").append("=").append(changedAfter).append("&");
            // coldStartable is sent only together with changed_after.
            builder.append("coldStartable").append("=").append(apiParams.getAsBoolean("coldStartable")).append("&");
        }
        if (apiParams.containsKey("include_own_changes")) {
            builder.append("include_own_changes").append("=").append(apiParams.getAsBoolean("include_own_changes")).append("&");
        }
        if (apiParams.containsKey("offset")) {
            // offset is passed through unchanged as a string.
            builder.append("offset").append("=").append(apiParams.getAsString("offset")).append("&");
        }
        return builder.toString();
    }
}
