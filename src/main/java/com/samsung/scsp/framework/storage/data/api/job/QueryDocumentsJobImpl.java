/*
 * Builds the HTTP request for one page of a table's documents, with the response body saved to a
 * file. The page size and page token come from the context parameters and are encoded into the URL
 * query. The request gets a gzip Accept-Encoding header and the caller's listeners, and passes
 * through E2eeApiContextCompat before it is returned.
 */
package com.samsung.scsp.framework.storage.data.api.job;

import com.samsung.scsp.framework.core.ScspException;
import com.samsung.scsp.framework.core.api.ApiContext;
import com.samsung.scsp.framework.core.api.FileTransferableJob;
import com.samsung.scsp.framework.core.listeners.Listeners;
import com.samsung.scsp.framework.core.network.HttpRequest;
import com.samsung.scsp.framework.core.util.StringUtil;
import com.samsung.scsp.framework.storage.data.api.costant.DataApiV3Contract;

public class QueryDocumentsJobImpl extends FileTransferableJob {

    public QueryDocumentsJobImpl(HttpRequest.Method method, String apiName, String extraApiPath) {
        super(method, apiName, extraApiPath);
    }

    @Override
    public HttpRequest createRequest(ApiContext context, Listeners listeners) throws ScspException {
        // A missing limit becomes 0, so it falls into the range check below.
        Integer limitParam = context.parameters.getAsInteger("limit");
        int limit = limitParam != null ? limitParam : 0;
        String pageToken = context.parameters.getAsString("pageToken");
        // Clamps the page size: a missing, zero or negative limit, or one above MAX_PAGE_LIMIT, is
        // replaced by MAX_PAGE_LIMIT.
        if (limit <= 0 || limit > DataApiV3Contract.MAX_PAGE_LIMIT) {
            limit = DataApiV3Contract.MAX_PAGE_LIMIT;
        }

        StringBuilder url = new StringBuilder(getApiUrl(context));
        url.append(context.parameters.getAsString("tableName"));
        url.append("/documents?limit=");
        url.append(limit);
        // The pageToken query part is added only when the token is non-empty.
        if (!StringUtil.isEmpty(pageToken)) {
            url.append("&");
            url.append("pageToken=");
            url.append(pageToken);
        }
        HttpRequest request = E2eeApiContextCompat.patchHttpRequest(context,
                getHttpRequestBuilder(context, url.toString())
                        .addHeader("Accept-Encoding", "gzip")
                        .responseListener(listeners.responseListener)
                        .networkStatusListener(listeners.networkStatusListener)).build();
        // Attaches the download_file_path parameter to the request through setFile.
        setFile(request, context.parameters.getAsString("download_file_path"));
        return request;
    }
}
