/*
 * Downloads the binary of one file revision straight to a local path. createRequest builds
 * fileId/revisions/revision/binary? and attaches apiParams, and handleStream reads
 * PATH_TO_DOWNLOAD from them and copies the whole response body there. PATH_TO_DOWNLOAD is used as
 * the full file path, with no name appended, and no progress is reported.
 */
package com.samsung.android.sdk.scloud.api.drive.job;

import android.content.ContentValues;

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

public class DriveDownloadRevisionBinaryJobImpl extends ResponsiveJob {

    private static final String API_SUFFIX_FIRST = "/revisions/";
    private static final String API_SUFFIX_SECOND = "/binary";

    public DriveDownloadRevisionBinaryJobImpl(final HttpRequest.Method method, final String apiUrl, final String apiVersion) {
        super(method, apiUrl, apiVersion);
    }

    @Override
    public HttpRequest createRequest(final ApiContext context, final Listeners listeners) throws SamsungCloudException {
        StringBuilder url = new StringBuilder(getApiUrl(context.scontext));
        ContentValues apiParams = context.apiParams;
        url.append(apiParams.getAsString("fileId"));
        url.append(API_SUFFIX_FIRST);
        url.append(apiParams.getAsString("revision"));
        url.append(API_SUFFIX_SECOND);
        // No query parameters are added, so the URL keeps a bare trailing '?'.
        url.append('?');


        return getHttpRequestBuilder(context, url.toString())
                .responseListener(listeners.responseListener)
                .networkStatusListener(listeners.networkStatusListener)
                .apiParams(apiParams)
                .build();
    }

    @Override
    public void handleStream(final HttpRequest request, final Map<String, List<String>> responseHeaders, InputStream inputStream) throws SamsungCloudException {
        String pathToStore = request.getApiParams().getAsString("PATH_TO_DOWNLOAD");
        File pathToStoreFile = new File(pathToStore);

        // FileOutputStream opened without the append flag truncates an existing file, so each call
        // replaces the file completely and cannot resume.
        try (FileOutputStream fout = new FileOutputStream(pathToStoreFile)) {
            // A null listener means no per-write callbacks, matching the request, which is built
            // without a progress listener.
            ByteBufferWriter.write(fout, inputStream, null);
        } catch (IOException e) {
            // I/O failures while opening or writing the target file become a SamsungCloudException
            // with the shared download error code.
            throw new SamsungCloudException(e, 999000012L);
        }
    }
}
