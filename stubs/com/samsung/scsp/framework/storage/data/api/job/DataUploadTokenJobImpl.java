// Stand-in for the SCSP SDK's DataUploadTokenJobImpl: PUTs one file chunk to the issued upload "url" from the
// "range_start" offset; the listener gets the server's next range ("content_range", "url") when more is due.
package com.samsung.scsp.framework.storage.data.api.job;

import android.content.ContentValues;

import com.samsung.scsp.framework.core.ScspException;
import com.samsung.scsp.framework.core.api.ApiContext;
import com.samsung.scsp.framework.core.api.ResponsiveJob;
import com.samsung.scsp.framework.core.listeners.Listeners;
import com.samsung.scsp.framework.core.network.HttpRequest;
import com.samsung.scsp.framework.storage.compat.ApiContextCompat;

import java.io.File;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

public class DataUploadTokenJobImpl extends ResponsiveJob {
    public DataUploadTokenJobImpl(HttpRequest.Method method, String name, String path, Class<?> responseClass) {
        super(method, name, path, responseClass);
    }

    public DataUploadTokenJobImpl(HttpRequest.Method method, String name, String path) {
        super(method, name, path, Void.class);
    }

    @Override
    public HttpRequest createRequest(ApiContext context, Listeners listeners) throws ScspException {
        ContentValues apiParams = ApiContextCompat.getApiParams(context);
        Long rangeStart = context.parameters.getAsLong("range_start");
        String filePath = context.parameters.getAsString("file_path");
        if (filePath == null) filePath = apiParams.getAsString("file_path");
        return getHttpRequestBuilder(context, apiParams.getAsString("url"))
                .responseListener(listeners.responseListener)
                .networkStatusListener(listeners.networkStatusListener)
                .progressListener(listeners.progressListener)
                .range(rangeStart == null ? 0 : rangeStart + 1, 0)
                .payload(context.parameters.getAsString("content_type"), filePath == null ? null : new File(filePath))
                .build();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onStream(HttpRequest request, Map<String, List<String>> headers, InputStream stream) throws ScspException {
        ContentValues result = new ContentValues();
        List<String> range = headers == null ? null : headers.get("Range");
        List<String> location = headers == null ? null : headers.get("Location");
        if (range != null && !range.isEmpty()) {
            result.put("content_range", range.get(0).replace("bytes=", ""));
            result.put("url", location != null && !location.isEmpty() ? location.get(0) : request.getUrl());
        }
        if (request.getResponseListener() != null) {
            request.getResponseListener().onResponse(result);
        }
    }
}
