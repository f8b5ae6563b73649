/*
 * Builds the request that downloads one file to local storage. createRequest takes the full
 * download URL from the context and attaches the caller's listeners and an optional JSON payload.
 * It adds E2EE headers through E2eeApiContextCompat, then binds the built request to the target
 * path with setFile.
 */
package com.samsung.scsp.framework.storage.data.api.job;

import com.samsung.scsp.framework.core.ScspException;
import com.samsung.scsp.framework.core.api.ApiContext;
import com.samsung.scsp.framework.core.api.FileTransferableJob;
import com.samsung.scsp.framework.core.listeners.Listeners;
import com.samsung.scsp.framework.core.network.HttpRequest;
import com.samsung.scsp.framework.core.network.HttpRequestImpl;
import com.samsung.scsp.framework.core.util.StringUtil;
import com.samsung.scsp.framework.storage.compat.ApiContextCompat;

import java.io.File;

public class DataDownloadFileJobImpl extends FileTransferableJob {

    public DataDownloadFileJobImpl(HttpRequest.Method method, String category, String apiVersion) {
        super(method, category, apiVersion);
    }

    @Override
    public HttpRequest createRequest(ApiContext context, Listeners listeners) throws ScspException {
        // The destination is the download directory plus the file name, both read from the API
        // params; directory /sdcard/dl and file a.jpg give /sdcard/dl/a.jpg on Android.
        String path = ApiContextCompat.getApiParams(context).getAsString("PATH_TO_DOWNLOAD")
                + File.separator + ApiContextCompat.getApiParams(context).getAsString("file_name");

        // The url parameter is used as the whole request URL; getApiUrl is not consulted here.
        HttpRequestImpl.HttpRequestBuilder builder = getHttpRequestBuilder(context, context.parameters.getAsString("url"))
                .responseListener(listeners.responseListener)
                .progressListener(listeners.progressListener)
                .networkStatusListener(listeners.networkStatusListener);
        // An empty or absent payload sends no body.
        if (!StringUtil.isEmpty(context.payload)) {
            builder.payload("application/json;charset=UTF-8", context.payload);
        }
        // The E2EE headers have to be on the builder before build() is called, or the request goes
        // out without them.
        E2eeApiContextCompat.patchHttpRequest(context, builder);
        HttpRequest request = builder.build();

        // setFile ties the built request to the destination path, so the response body is written
        // there.
        setFile(request, path);
        return request;
    }
}
