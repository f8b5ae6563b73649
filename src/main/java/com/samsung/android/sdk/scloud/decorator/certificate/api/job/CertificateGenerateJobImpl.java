/*
 * Builds the POST that asks for a device certificate. The kcid goes in the query string, the CSR
 * and device details in a JSON body, and the requester app id in a header. CertificateInfo is
 * passed to the parent as the response type.
 */
package com.samsung.android.sdk.scloud.decorator.certificate.api.job;

import com.google.gson.JsonObject;
import com.samsung.android.sdk.scloud.api.ApiContext;
import com.samsung.android.sdk.scloud.api.ResponsiveJob;
import com.samsung.android.sdk.scloud.exception.SamsungCloudException;
import com.samsung.android.sdk.scloud.listeners.Listeners;
import com.samsung.android.sdk.scloud.network.HttpRequest;

public class CertificateGenerateJobImpl extends ResponsiveJob {

  public CertificateGenerateJobImpl(HttpRequest.Method method, String name, String endPoint, Class responseType) {
    super(method, name, endPoint, responseType);
  }

  @Override
  public HttpRequest createRequest(ApiContext requestContext, Listeners listeners) throws SamsungCloudException {
    // Example: with kcid "k1" the URL ends in "?kcid=k1".
    StringBuilder sb = new StringBuilder(getApiUrl(requestContext.scontext));
    sb.append("?kcid=").append(requestContext.apiParams.getAsString("kcid"));

    // Body shape: {"csr":..., "deviceInfo":{"deviceModel":..., "deviceName":..., optional
    // fields}}.
    JsonObject jsonObject = new JsonObject();
    jsonObject.addProperty("csr", requestContext.contentParam.getAsString("csr"));

    JsonObject deviceInfoObject = new JsonObject();
    deviceInfoObject.addProperty("deviceModel", requestContext.contentParam.getAsString("deviceModel"));
    deviceInfoObject.addProperty("deviceName", requestContext.contentParam.getAsString("deviceName"));
    // Optional fields appear only if the caller put them; SamsungCloudCertificate puts them only
    // when they are non-empty.
    if(requestContext.contentParam.containsKey("deviceType")) {
      deviceInfoObject.addProperty("deviceType", requestContext.contentParam.getAsString("deviceType"));
    }
    if(requestContext.contentParam.containsKey("btAddr")) {
      deviceInfoObject.addProperty("btAddr", requestContext.contentParam.getAsString("btAddr"));
    }
    if(requestContext.contentParam.containsKey("wifiAddr")) {
      deviceInfoObject.addProperty("wifiAddr", requestContext.contentParam.getAsString("wifiAddr"));
    }
    if(requestContext.contentParam.containsKey("irk")) {
      deviceInfoObject.addProperty("irk", requestContext.contentParam.getAsString("irk"));
    }
    jsonObject.add("deviceInfo", deviceInfoObject);

    // The request carries the caller's listener so the reply reaches it, and the body is sent as
    // application/json.
    return getHttpRequestBuilder(requestContext, sb.toString())
      .responseListener(listeners.responseListener)
      .payload("application/json", jsonObject.toString())
      .addHeader("x-sc-requester-app-id", requestContext.apiParams.getAsString("REQUESTER_APP_ID"))
      .build();
  }

}
