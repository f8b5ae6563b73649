/*
 * Registers each certificate operation name under the CRUD kind that dispatches it, and exposes
 * the CertificateApiImpl whose jobs carry the operations out.
 */
package com.samsung.android.sdk.scloud.decorator.certificate.api;

import com.samsung.android.sdk.scloud.api.Api;
import com.samsung.android.sdk.scloud.api.ApiControl;

public class CertificateApiControlImpl extends ApiControl.AbstractApiControl {

  private final Api api;

  {
    // Created once per control and returned by getApi.
    api = new CertificateApiImpl();
  }

  /**
   * Each name here is also a job name in CertificateApiImpl and the apiContext.name that callers
   * set.
   */
  public CertificateApiControlImpl() {
    add(new CreateRequest("CERTIFICATE_GENERATE"));
    add(new ReadRequest("CERTIFICATE_RETRIEVE"));
    add(new ReadRequest("CERTIFICATE_REFRESH"));
    add(new CreateRequest("SET_DEVICE_DATA"));
    add(new ReadRequest("GET_DEVICE_DATA"));
    add(new UpdateRequest("PATCH_DEVICE"));
  }

  @Override
  public Api getApi() {
    return this.api;
  }

}
