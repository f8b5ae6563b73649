/*
 * Fetches stored device data with a GET that sends only the requester app id header and no kcid.
 * From the JSON reply it hands the listener the deviceData string.
 */
package com.samsung.android.sdk.scloud.decorator.certificate.api.job;

import app.prefs2.DebugLog;

import com.samsung.android.sdk.scloud.api.ApiContext;
import com.samsung.android.sdk.scloud.api.Response;
import com.samsung.android.sdk.scloud.api.ResponsiveJob;
import com.samsung.android.sdk.scloud.exception.SamsungCloudException;
import com.samsung.android.sdk.scloud.listeners.Listeners;
import com.samsung.android.sdk.scloud.network.HttpRequest;
import com.samsung.android.sdk.scloud.service.LOG;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

public class CertificateGetDeviceDataJobImpl extends ResponsiveJob {
  private static final String TAG = CertificateGetDeviceDataJobImpl.class.getSimpleName();
  public CertificateGetDeviceDataJobImpl(HttpRequest.Method method, String name, String endPoint) {
    super(method, name, endPoint);
  }

  @Override
  public HttpRequest createRequest(ApiContext requestContext, Listeners listeners) throws SamsungCloudException {
    // The URL is the endpoint alone, with no query string.
    StringBuilder sb = new StringBuilder(getApiUrl(requestContext.scontext));
    return getHttpRequestBuilder(requestContext, sb.toString())
      .responseListener(listeners.responseListener)
      .addHeader("x-sc-requester-app-id", requestContext.apiParams.getAsString("REQUESTER_APP_ID"))
      .build();
  }

  @Override
  public void handleStream(HttpRequest request, Map<String, List<String>> headers, InputStream is) throws SamsungCloudException {
    // The stream is read fully into a Response first, so logging and extraction work on the same
    // parsed body.
    final Response resp = consume(is);
    if (LOG.isLogEnabled()) {
      DebugLog.log(resp, "[onStream] : ", TAG);
    }
    // e.g. a body {"deviceData":"abc"} delivers "abc"; the listener gets a String, not a parsed
    // object.
    request.getResponseListener().onResponse(resp.toJson().get("deviceData").getAsString());
  }

}
