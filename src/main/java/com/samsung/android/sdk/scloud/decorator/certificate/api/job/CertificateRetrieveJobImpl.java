/*
 * Reads the device certificate with a GET carrying kcid and the requester app id, and maps the
 * JSON reply onto CertificateInfo for the listener. As in the key refresh, a 204 reply throws
 * instead of calling the listener.
 */
package com.samsung.android.sdk.scloud.decorator.certificate.api.job;

import app.prefs2.DebugLog;

import com.samsung.android.sdk.scloud.api.ApiContext;
import com.samsung.android.sdk.scloud.api.Response;
import com.samsung.android.sdk.scloud.api.ResponsiveJob;
import com.samsung.android.sdk.scloud.decorator.certificate.CertificateInfo;
import com.samsung.android.sdk.scloud.exception.SamsungCloudException;
import com.samsung.android.sdk.scloud.listeners.Listeners;
import com.samsung.android.sdk.scloud.network.HttpRequest;
import com.samsung.android.sdk.scloud.service.LOG;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

public class CertificateRetrieveJobImpl extends ResponsiveJob {
    private static final String TAG = CertificateRetrieveJobImpl.class.getSimpleName();

    public CertificateRetrieveJobImpl(HttpRequest.Method method, String name, String endPoint, Class responseType) {
        super(method, name, endPoint, responseType);
    }

    @Override
    public HttpRequest createRequest(ApiContext requestContext, Listeners listeners) throws SamsungCloudException {
        StringBuilder sb = new StringBuilder(getApiUrl(requestContext.scontext));
        sb.append("?kcid=").append(requestContext.apiParams.getAsString("kcid"));

        return getHttpRequestBuilder(requestContext, sb.toString())
                .responseListener(listeners.responseListener)
                .addHeader("x-sc-requester-app-id", requestContext.apiParams.getAsString("REQUESTER_APP_ID"))
                .build();
    }

    @Override
    public void handleStream(HttpRequest request, Map<String, List<String>> headers, InputStream is) throws SamsungCloudException {
        // The first HTTP_STATUS value is compared as a string: "200" goes on to parsing and "204"
        // throws.
        String status = headers.get("HTTP_STATUS").get(0);
        LOG.i(TAG, " STATUS : " + status);
        if (status.equals("204")) {
            throw new SamsungCloudException("No content", 204);
        } else {
            // Consumed into a Response once, so logging and parsing share the same body.
            final Response resp = consume(is);
            if (LOG.isLogEnabled()) {
                DebugLog.log(resp, "[onStream] : ", TAG);
            }
            // The whole reply object maps to CertificateInfo, unlike the refresh job, which picks
            // out one array field.
            final CertificateInfo certificateInfo = resp.create(CertificateInfo.class);
            request.getResponseListener().onResponse(certificateInfo);
        }
    }

}
