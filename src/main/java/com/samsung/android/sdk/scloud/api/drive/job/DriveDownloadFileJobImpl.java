/*
 * Downloads a file's binary content into a local file and can resume part way. createRequest
 * targets fileId plus "/binary" and starts the range at RANGE_START. handleStream opens
 * PATH_TO_DOWNLOAD/name, cuts it to that same offset and writes the streamed bytes from there,
 * reporting cumulative progress against the Content-Length header. Both methods read RANGE_START
 * from apiParams, so the request must carry those apiParams for the range and the write offset to
 * agree. handleProgress and stop do nothing.
 */
package com.samsung.android.sdk.scloud.api.drive.job;

import com.samsung.android.sdk.scloud.api.ApiContext;
import com.samsung.android.sdk.scloud.api.ProgressiveJob;
import com.samsung.android.sdk.scloud.exception.SamsungCloudException;
import com.samsung.android.sdk.scloud.listeners.Listeners;
import com.samsung.android.sdk.scloud.network.ByteBufferWriter;
import com.samsung.android.sdk.scloud.network.HttpRequest;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.List;
import java.util.Map;

public class DriveDownloadFileJobImpl extends ProgressiveJob {

    private static final String API_SUFFIX = "/binary";
    /**
     * "rwd" opens the file for read and write, creating it if needed, and writes content
     * synchronously to the device. It does not truncate; handleStream cuts the file to the write
     * offset itself.
     */
    private static final String MODE = "rwd";
    /**
     * The response header map is queried with exactly this key.
     */
    private static final String CONTENT_LENGTH = "Content-Length";

    public DriveDownloadFileJobImpl(final HttpRequest.Method method, final String apiUrl, final String apiVersion) {
        super(method, apiUrl, apiVersion);
    }

    @Override
    public HttpRequest createRequest(ApiContext context, Listeners listeners) throws SamsungCloudException {
        StringBuilder url = new StringBuilder(getApiUrl(context.scontext));
        url.append(context.apiParams.getAsString("fileId"));
        url.append(API_SUFFIX);
        url.append('?');

        // With no RANGE_START the range starts at 0, so a fresh download requests the file from
        // its first byte.
        long rangeStart = 0;
        if (context.apiParams.containsKey("RANGE_START")) {
            rangeStart = context.apiParams.getAsLong("RANGE_START");
        }

        // apiParams are attached so that handleStream can read PATH_TO_DOWNLOAD, name and
        // RANGE_START back through request.getApiParams().
        return getHttpRequestBuilder(context, url.toString())
                .addRange(rangeStart)
                .responseListener(listeners.responseListener)
                .progressListener(listeners.progressListener)
                .networkStatusListener(listeners.networkStatusListener)
                .apiParams(context.apiParams)
                .build();
    }

    /**
     * Left empty; progress is reported from the onWritten callback in handleStream instead.
     */
    @Override
    public void handleProgress(HttpRequest request, final Map<String, List<String>> responseHeaders, long currentProgress, long maxProgress) throws SamsungCloudException {
    }

    @Override
    public void handleStream(final HttpRequest request, final Map<String, List<String>> responseHeaders, InputStream inputStream) throws SamsungCloudException {
        StringBuilder pathToDownload = new StringBuilder(request.getApiParams().getAsString("PATH_TO_DOWNLOAD"));
        pathToDownload.append(File.separator);
        pathToDownload.append(request.getApiParams().getAsString("name"));
        // For a ranged answer HTTP gives the length of the partial body, so with RANGE_START 100
        // on a 1000-byte file the server would send Content-Length 900 and progress runs from 0 to
        // 900, not to 1000.
        String contentLength  = responseHeaders.get(CONTENT_LENGTH).get(0);
        long totalSize = Long.valueOf(contentLength);
        // The write offset is RANGE_START, the same range start passed to addRange; for
        // example, RANGE_START 100 writes from byte 100.
        long downloadAlt = 0;
        if (request.getApiParams().containsKey("RANGE_START")) {
            downloadAlt = request.getApiParams().getAsLong("RANGE_START");
        }

        try (RandomAccessFile fout = new RandomAccessFile(new File(pathToDownload.toString()), MODE)) {
            // setLength drops any bytes past the offset left by an earlier attempt and seek then
            // places the write there; a 150-byte partial file with offset 100 is cut to 100 bytes
            // and rewritten from byte 100, and offset 0 empties the file.
            fout.setLength(downloadAlt);
            fout.seek(downloadAlt);

            ByteBufferWriter.write(fout, inputStream, new ByteBufferWriter.BufferWriterListener() {
                // Counts only the bytes written in this call, not the bytes already on disk before
                // the offset.
                private long currentTransferred = 0;

                @Override
                public void onWritten(long written) throws SamsungCloudException {
                    // Bytes are summed and reported only when a progress listener was set on the
                    // request.
                    if (request.getProgressListener() != null) {
                        currentTransferred = currentTransferred + written;
                        request.getProgressListener().onProgress(currentTransferred, totalSize);
                    }
                }
            });
        } catch (IOException e) {
            // Failures opening, truncating or writing the local file are rethrown as
            // SamsungCloudException with the same code the other download jobs use.
            throw new SamsungCloudException(e, 999000012L);
        }
    }

    @Override
    public void stop() {

    }
}
