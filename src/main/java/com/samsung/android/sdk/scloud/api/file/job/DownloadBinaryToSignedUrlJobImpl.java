/*
 * Streams an HTTP response body to local storage, fetching it from a URL supplied by the caller.
 * createRequest builds the request from the "url" API parameter with user info turned off and the
 * caller's response, progress and network listeners attached. handleStream then copies the body
 * into an open file descriptor, or into the "filePath" file when no descriptor is given, and
 * reports progress against the Content-Length header.
 */
package com.samsung.android.sdk.scloud.api.file.job;

import android.os.ParcelFileDescriptor;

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
import java.io.OutputStream;
import java.util.List;
import java.util.Map;

public class DownloadBinaryToSignedUrlJobImpl extends ResponsiveJob {
    /**
     * Header read on each write callback to find the total number of bytes to report progress
     * against.
     */
    private static final String CONTENT_LENGTH = "Content-Length";

    public DownloadBinaryToSignedUrlJobImpl(HttpRequest.Method method, String centralId, String path) {
        super(method, centralId, path);
    }

    @Override
    public HttpRequest createRequest(final ApiContext mCtx, final Listeners listeners) throws SamsungCloudException {
        // The request goes to this caller-supplied URL as given, rather than to one assembled from
        // the server key and path.
        String url = mCtx.apiParams.getAsString("url");
        return getHttpRequestBuilder(mCtx, url)
                .includeUserInfo(false)
                .responseListener(listeners.responseListener)
                .progressListener(listeners.progressListener)
                .networkStatusListener(listeners.networkStatusListener)
                .apiParams(mCtx.apiParams)
                .addParameterMap(mCtx.parameters).build();
    }

    @Override
    public void handleStream(final HttpRequest request, final Map<String, List<String>> headers, InputStream inputStream) throws SamsungCloudException {
        String filePath = request.getApiParams().getAsString("filePath");
        File file = new File(filePath + "");
        // A descriptor passed in the request parameters takes precedence, so filePath is only used
        // when it is null.
        ParcelFileDescriptor fileDescriptor = (ParcelFileDescriptor) request.getParams().get("fileDescriptor");
        try {
            FileOutputStream os = fileDescriptor != null ? new FileOutputStream(fileDescriptor.getFileDescriptor()) : new FileOutputStream(file);
            // The output stream is closed when the copy ends, whether it succeeds or throws; the
            // input stream is not closed here.
            try (OutputStream outputStream = os) {
                ByteBufferWriter.write(outputStream, inputStream, new ByteBufferWriter.BufferWriterListener() {
                    // Running total kept across callbacks, since each callback reports only the
                    // bytes of that write.
                    private long currentTransferred = 0;

                    @Override
                    public void onWritten(long transferredBytes) {

                        List<String> contentLength = headers.get(CONTENT_LENGTH);
                        long totalToTransfer = 0;
                        if (contentLength != null) {
                            totalToTransfer = Long.valueOf(contentLength.get(0));
                        }
                        // Without a positive Content-Length no progress is reported at all,
                        // because there is no total to measure against.
                        if (totalToTransfer > 0 && request.getProgressListener() != null) {
                            // With Content-Length 8192 and two writes of 4096 bytes, the listener
                            // gets (4096, 8192) and then (8192, 8192).
                            currentTransferred += transferredBytes;
                            request.getProgressListener().onProgress(currentTransferred, totalToTransfer);
                        }
                    }
                });
            }
        } catch (IOException e) {
            // Any I/O failure while opening or writing the output becomes a SamsungCloudException
            // carrying this code.
            throw new SamsungCloudException(e, 999000012L);
        }
    }
}
