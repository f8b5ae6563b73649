/*
 * Builds the HTTP request that downloads a binary from a caller-supplied URL and sends the
 * response body to a local target. createRequest reads the "url" parameter, clears the builder's
 * headers and attaches the caller's response, progress and network listeners. It then picks the
 * output: an open descriptor under "fileDescriptor" when one is present, otherwise the "filePath"
 * parameter.
 */
package com.samsung.scsp.framework.storage.media.api.job;

import android.content.ContentValues;
import android.os.ParcelFileDescriptor;

import com.samsung.scsp.framework.core.ScspException;
import com.samsung.scsp.framework.core.api.ApiContext;
import com.samsung.scsp.framework.core.api.FileTransferableJob;
import com.samsung.scsp.framework.core.listeners.Listeners;
import com.samsung.scsp.framework.core.network.HttpRequest;
import com.samsung.scsp.framework.storage.compat.ApiContextCompat;

import java.io.FileOutputStream;

/**
 * if ApiContext.parameters has key "fileDescriptor", it will be used instead of parameters#"filePath"
 */
@SuppressWarnings("java:S110")
public class DownloadBinaryToSignedUrlJobImpl extends FileTransferableJob {
    public DownloadBinaryToSignedUrlJobImpl(HttpRequest.Method method, String endPoint, String apiPath) {
        super(method, endPoint, apiPath);
    }

    @Override
    public HttpRequest createRequest(ApiContext ctx, Listeners listeners)
            throws ScspException {

        ContentValues cv = ApiContextCompat.getApiParams(ctx);
        // The request address comes entirely from the "url" parameter, which is why the matching
        // spec entries declare an empty path.
        HttpRequest request = getHttpRequestBuilder(ctx, cv.getAsString("url"))
                .clearHeader()
                .responseListener(listeners.responseListener)
                .progressListener(listeners.progressListener)
                .networkStatusListener(listeners.networkStatusListener)
                .build();

        ParcelFileDescriptor fd = (ParcelFileDescriptor) ctx.parameters
                .get("fileDescriptor");
        // A descriptor takes precedence, and "filePath" is read only when "fileDescriptor" is
        // absent or null.
        if (fd != null) {
            setFile(request, new FileOutputStream(fd.getFileDescriptor()));
        } else {
            setFile(request, cv.getAsString("filePath"));
        }
        return request;
    }
}
