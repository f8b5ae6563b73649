/*
 * Builds the PATCH that updates device fields, with kcid in the query string and a JSON body
 * holding only the fields present in contentParam.
 */
package com.samsung.android.sdk.scloud.decorator.certificate.api.job;

import com.google.gson.JsonObject;
import com.samsung.android.sdk.scloud.api.ApiContext;
import com.samsung.android.sdk.scloud.api.SimpleJob;
import com.samsung.android.sdk.scloud.exception.SamsungCloudException;
import com.samsung.android.sdk.scloud.listeners.Listeners;
import com.samsung.android.sdk.scloud.network.HttpRequest;

public class CertificatePatchDeviceJobImpl extends SimpleJob {
  public CertificatePatchDeviceJobImpl(HttpRequest.Method method, String name, String endPoint) {
    super(method, name, endPoint);
  }

  @Override
  public HttpRequest createRequest(ApiContext requestContext, Listeners listeners) throws SamsungCloudException {
    StringBuilder sb = new StringBuilder(getApiUrl(requestContext.scontext));
    sb.append("?kcid=").append(requestContext.apiParams.getAsString("kcid"));

    JsonObject jsonObject = new JsonObject();
    // SamsungCloudCertificate puts one of the two keys per call, so a body looks like {"irk":"x"};
    // with neither key present the body would be {}.
    if(requestContext.contentParam.containsKey("deviceName")) {
      jsonObject.addProperty("deviceName", requestContext.contentParam.getAsString("deviceName"));
    }
    if(requestContext.contentParam.containsKey("irk")) {
      jsonObject.addProperty("irk", requestContext.contentParam.getAsString("irk"));
    }

    // Unlike the other jobs, this one adds no requester app id header.
    return getHttpRequestBuilder(requestContext, sb.toString())
      .responseListener(listeners.responseListener)
      .payload("application/json", jsonObject.toString())
      .build();
  }

}
