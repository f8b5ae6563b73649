/*
 * Stores device data with a POST whose JSON body is {"deviceData": value}, plus the requester app
 * id header; no kcid is sent.
 */
package com.samsung.android.sdk.scloud.decorator.certificate.api.job;

import com.google.gson.JsonObject;
import com.samsung.android.sdk.scloud.api.ApiContext;
import com.samsung.android.sdk.scloud.api.SimpleJob;
import com.samsung.android.sdk.scloud.exception.SamsungCloudException;
import com.samsung.android.sdk.scloud.listeners.Listeners;
import com.samsung.android.sdk.scloud.network.HttpRequest;

public class CertificateSetDeviceDataJobImpl extends SimpleJob {
  public CertificateSetDeviceDataJobImpl(HttpRequest.Method method, String name, String endPoint) {
    super(method, name, endPoint);
  }

  @Override
  public HttpRequest createRequest(ApiContext requestContext, Listeners listeners) throws SamsungCloudException {
    // The URL is the endpoint with no query string, the same path that the GET device data job
    // reads from.
    StringBuilder sb = new StringBuilder(getApiUrl(requestContext.scontext));
    JsonObject jsonObject = new JsonObject();
    // The value is taken as a string from contentParam under deviceData and sent as it is.
    jsonObject.addProperty("deviceData", requestContext.contentParam.getAsString("deviceData"));
    return getHttpRequestBuilder(requestContext, sb.toString())
      .responseListener(listeners.responseListener)
      .addHeader("x-sc-requester-app-id", requestContext.apiParams.getAsString("REQUESTER_APP_ID"))
      .payload("application/json", jsonObject.toString())
      .build();
  }

}
