// Stand-in for the Samsung Cloud SDK's DataUploadTokenJobImpl: sends one chunk of a record's file to the upload URL the server handed out.
package com.samsung.android.sdk.scloud.decorator.data.api.job;

import android.content.ContentValues;

import com.samsung.android.sdk.scloud.api.ApiContext;
import com.samsung.android.sdk.scloud.api.ProgressiveJob;
import com.samsung.android.sdk.scloud.decorator.data.api.costant.DataApiContract;
import com.samsung.android.sdk.scloud.exception.SamsungCloudException;
import com.samsung.android.sdk.scloud.listeners.Listeners;
import com.samsung.android.sdk.scloud.listeners.ProgressListener;
import com.samsung.android.sdk.scloud.network.HttpRequest;

import java.io.File;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

/**
 * The target is the signed URL in apiParams ("url"); the body is the file at PATH_TO_UPLOAD, from
 * RANGE_START on when a previous round stopped part way. The response's Content-Range header
 * (and a new Location, if any) go back to the caller as content_range / url.
 */
public class DataUploadTokenJobImpl extends ProgressiveJob {

    public DataUploadTokenJobImpl(HttpRequest.Method method, String name, String apiPath) {
        super(method, name, apiPath);
    }

    @Override
    public HttpRequest createRequest(ApiContext apiContext, Listeners listeners) throws SamsungCloudException {
        String url = apiContext.apiParams.getAsString(DataApiContract.Parameter.URL);
        if (url == null || url.isEmpty()) {
            throw new SamsungCloudException("url is invalid.", 999000021L);
        }
        String path = apiContext.contentParam.getAsString(DataApiContract.Parameter.PATH_TO_UPLOAD);
        if (path == null) {
            path = apiContext.contentParam.getAsString(DataApiContract.UPLOAD_FILE_PATH);
        }
        if (path == null || !new File(path).isFile()) {
            throw new SamsungCloudException("pathToUpload is invalid.", 999000021L);
        }
        String contentType = apiContext.contentParam.getAsString(DataApiContract.Parameter.CONTENT_TYPE);
        Long rangeStart = apiContext.contentParam.getAsLong(DataApiContract.Parameter.RANGE_START);
        return getHttpRequestBuilder(apiContext, url)
                .includeUserInfo(false)
                .addRange(rangeStart)
                .responseListener(listeners.responseListener)
                .progressListener(listeners.progressListener)
                .networkStatusListener(listeners.networkStatusListener)
                .payload(contentType == null ? "application/octet-stream" : contentType, new File(path))
                .build();
    }

    @Override
    public void handleProgress(HttpRequest request, Map<String, List<String>> headers, long filesize, long bytesWritten)
            throws SamsungCloudException {
        ProgressListener progressListener = request.getProgressListener();
        if (progressListener != null) {
            progressListener.onProgress(bytesWritten, filesize);
        }
    }

    @Override
    public void handleStream(HttpRequest request, Map<String, List<String>> headers, InputStream inputStream)
            throws SamsungCloudException {
        ContentValues result = new ContentValues();
        String range = header(headers, "Content-Range");
        if (range == null) {
            range = header(headers, "Range");
        }
        if (range != null) {
            result.put(DataApiContract.Parameter.CONTENT_RANGE, range);
            String location = header(headers, "Location");
            result.put(DataApiContract.Parameter.URL, location != null ? location : request.getUrl());
        }
        request.getResponseListener().onResponse(result);
    }

    @Override
    public void stop() {
    }

    private static String header(Map<String, List<String>> headers, String name) {
        if (headers == null) {
            return null;
        }
        for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
            if (name.equalsIgnoreCase(entry.getKey()) && entry.getValue() != null && !entry.getValue().isEmpty()) {
                return entry.getValue().get(0);
            }
        }
        return null;
    }
}
