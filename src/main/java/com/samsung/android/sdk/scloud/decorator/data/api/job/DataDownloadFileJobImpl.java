/*
 * Downloads one file from a full URL supplied by the caller, writes it to a local path and reports
 * progress as bytes arrive. createRequest uses contentParam url as the request target and attaches
 * apiParams to the request, which is how handleStream later finds the target directory and file
 * name. handleStream streams the body to that file through ByteBufferWriter, adding each written
 * chunk to a running total that is reported to the progress listener against the Content-Length
 * size.
 */
package com.samsung.android.sdk.scloud.decorator.data.api.job;

import com.samsung.android.sdk.scloud.api.ApiContext;
import com.samsung.android.sdk.scloud.api.ResponsiveJob;
import com.samsung.android.sdk.scloud.exception.SamsungCloudException;
import com.samsung.android.sdk.scloud.listeners.Listeners;
import com.samsung.android.sdk.scloud.network.ByteBufferWriter;
import com.samsung.android.sdk.scloud.network.HttpRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

public class DataDownloadFileJobImpl extends ResponsiveJob {
    private static final String CONTENT_LENGTH = "Content-Length";

    public DataDownloadFileJobImpl(HttpRequest.Method method, String serverType, String apiPath) {
        super(method, serverType, apiPath);
    }

    @Override
    public HttpRequest createRequest(ApiContext apiContext, Listeners listeners) throws SamsungCloudException {
        // The url value is used as the whole request target; getApiUrl is not consulted here.
        String requestParam = apiContext.contentParam.getAsString("url");
        return getHttpRequestBuilder(apiContext, requestParam)
                .responseListener(listeners.responseListener)
                .networkStatusListener(listeners.networkStatusListener)
                .progressListener(listeners.progressListener)
                .apiParams(apiContext.apiParams)
                .build();
    }

    @Override
    public void handleStream(HttpRequest request, Map<String, List<String>> resHeader, InputStream resStream) throws SamsungCloudException {
        // PATH_TO_DOWNLOAD and file_name come from the apiParams attached in createRequest; the
        // file lands at directory + separator + name, e.g. /data/dl and a.jpg give /data/dl/a.jpg.
        String downloadPath = request.getApiParams().getAsString("PATH_TO_DOWNLOAD");
        String fileName = File.separator + request.getApiParams().getAsString("file_name");
        // The response must carry a Content-Length header; its first value becomes the total
        // passed with every progress call, and a non-numeric value throws NumberFormatException.
        long totalSize = Long.valueOf(resHeader.get(CONTENT_LENGTH).get(0));
        File file = new File(downloadPath + fileName);
        // try-with-resources closes the output stream whether the copy finishes or fails.
        try (FileOutputStream output = new FileOutputStream(file)) {
            ByteBufferWriter.write(output, resStream, new ByteBufferWriter.BufferWriterListener() {
                // Running total for this download, needed because each onWritten call reports only
                // the bytes of that one write.
                private long currentTransferred = 0;

                @Override
                public void onWritten(long bytesWritten) throws SamsungCloudException {
                    // Without a progress listener nothing is counted or reported, but the copy
                    // still proceeds.
                    if (request.getProgressListener() != null) {
                        currentTransferred += bytesWritten;
                        request.getProgressListener().onProgress(currentTransferred, totalSize);
                    }
                }
            });
        } catch (IOException e) {
            // Any IOException from opening or writing the file is rethrown as
            // SamsungCloudException with the fixed code 999000012.
            throw new SamsungCloudException(e, 999000012L);
        }
    }
}
