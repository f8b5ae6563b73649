/*
 * Requests a file's metadata with a select that asks for the extra binaryUrl field. There is no
 * handleStream override, so the response is handled by ResponsiveJob using the DriveFile.class
 * passed to its constructor.
 */
package com.samsung.android.sdk.scloud.api.drive.job;

import com.samsung.android.sdk.scloud.api.ApiContext;
import com.samsung.android.sdk.scloud.api.ResponsiveJob;
import com.samsung.android.sdk.scloud.context.SContext;
import com.samsung.android.sdk.scloud.decorator.drive.DriveFile;
import com.samsung.android.sdk.scloud.exception.SamsungCloudException;
import com.samsung.android.sdk.scloud.listeners.Listeners;
import com.samsung.android.sdk.scloud.network.HttpRequest;
import com.samsung.android.sdk.scloud.util.UrlUtil;

public class DriveGetDownloadUrlJobImpl extends ResponsiveJob {

    public DriveGetDownloadUrlJobImpl(final HttpRequest.Method method, final String apiUrl, final String apiVersion) {
        super(method, apiUrl, apiVersion, DriveFile.class);
    }

    @Override
    public HttpRequest createRequest(final ApiContext context, final Listeners listeners) throws SamsungCloudException {
        SContext sContext = context.scontext;
        StringBuilder url = new StringBuilder(getApiUrl(sContext));
        url.append(context.apiParams.getAsString("fileId"));
        url.append('?');

        // The select value contains '#', '@' and parentheses, so it is encoded; a raw '#' would
        // start the URL fragment and cut the query off. The URL ends "<base>id?select=<encoded>"
        // with no trailing '&'.
        url.append("select").append('=');
        url.append(UrlUtil.encode("#extra(@binaryUrl)"));

        return getHttpRequestBuilder(context, url.toString())
                .responseListener(listeners.responseListener)
                .networkStatusListener(listeners.networkStatusListener)
                .build();
    }
}
