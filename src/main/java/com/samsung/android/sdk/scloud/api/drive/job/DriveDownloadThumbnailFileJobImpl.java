/*
 * Downloads a file's thumbnail into a local file. createRequest builds fileId/thumbnail? with an
 * optional size parameter and attaches the progress listener and apiParams. handleStream then
 * writes the whole body to PATH_TO_DOWNLOAD/name, reporting the cumulative bytes written against
 * the Content-Length header.
 */
package com.samsung.android.sdk.scloud.api.drive.job;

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

public class DriveDownloadThumbnailFileJobImpl extends ResponsiveJob {

    private static final String API_SUFFIX = "/thumbnail";
    private static final String CONTENT_LENGTH = "Content-Length";

    public DriveDownloadThumbnailFileJobImpl(final HttpRequest.Method method, final String apiUrl, final String apiVersion) {
        super(method, apiUrl, apiVersion);
    }

    @Override
    public HttpRequest createRequest(ApiContext context, Listeners listeners) throws SamsungCloudException {
        StringBuilder url = new StringBuilder(getApiUrl(context.scontext));
        url.append(context.apiParams.getAsString("fileId"));
        url.append(API_SUFFIX);
        url.append('?');

        // size is appended as given; "200" yields "<base>id/thumbnail?size=200&", and without it
        // the URL ends in '?'.
        if (context.apiParams.containsKey("size")) {
            url.append("size").append('=').append(context.apiParams.getAsString("size"));
            url.append('&');
        }

        return getHttpRequestBuilder(context, url.toString())
                .responseListener(listeners.responseListener)
                .networkStatusListener(listeners.networkStatusListener)
                .progressListener(listeners.progressListener)
                .apiParams(context.apiParams)
                .build();
    }

    @Override
    public void handleStream(final HttpRequest request, final Map<String, List<String>> responseHeaders, InputStream inputStream) throws SamsungCloudException {
        String pathToDownload = request.getApiParams().getAsString("PATH_TO_DOWNLOAD");
        String separator = File.separator;
        String fileName = request.getApiParams().getAsString("name");
        // The Content-Length value becomes the total passed with each progress update.
        String size = responseHeaders.get(CONTENT_LENGTH).get(0);
        long totalSize = Long.valueOf(size);
        // PATH_TO_DOWNLOAD is treated as a directory and name as the file within it; "/sdcard/dl"
        // and "a.jpg" give "/sdcard/dl/a.jpg".
        File pathToDownloadFile = new File(pathToDownload + separator + fileName);

        // The stream is opened without append, so an existing file of that name is overwritten
        // from the start; there is no range or resume here.
        try (FileOutputStream fout = new FileOutputStream(pathToDownloadFile)) {
            ByteBufferWriter.write(fout, inputStream, new ByteBufferWriter.BufferWriterListener() {
                private long currentTransferred = 0;

                @Override
                public void onWritten(long written) throws SamsungCloudException {
                    // Bytes are accumulated and reported only when a progress listener is present;
                    // without one the write still completes silently.
                    if (request.getProgressListener() != null) {
                        currentTransferred = currentTransferred + written;
                        request.getProgressListener().onProgress(currentTransferred, totalSize);
                    }
                }
            });
        } catch (IOException e) {
            // Any I/O failure opening or writing the thumbnail file is rethrown as
            // SamsungCloudException with the shared download error code.
            throw new SamsungCloudException(e, 999000012L);
        }
    }
}
