/*
 * Maps each certificate operation name to an HTTP method, an endpoint path and the job that builds
 * and parses its request. Uploads, downloads and updates are registered separately. Two paths are
 * shared: certificates serves generate (POST) and retrieve (GET), and devicedata serves set (POST)
 * and get (GET).
 */
package com.samsung.android.sdk.scloud.decorator.certificate.api;

import com.samsung.android.sdk.scloud.api.AbstractApi;
import com.samsung.android.sdk.scloud.decorator.certificate.CertificateInfo;
import com.samsung.android.sdk.scloud.decorator.certificate.api.job.CertificateGenerateJobImpl;
import com.samsung.android.sdk.scloud.decorator.certificate.api.job.CertificateGetDeviceDataJobImpl;
import com.samsung.android.sdk.scloud.decorator.certificate.api.job.CertificatePatchDeviceJobImpl;
import com.samsung.android.sdk.scloud.decorator.certificate.api.job.CertificateRefreshUserAesKeyJobImpl;
import com.samsung.android.sdk.scloud.decorator.certificate.api.job.CertificateRetrieveJobImpl;
import com.samsung.android.sdk.scloud.decorator.certificate.api.job.CertificateSetDeviceDataJobImpl;
import com.samsung.android.sdk.scloud.network.HttpRequest;

public class CertificateApiImpl extends AbstractApi {
  /**
   * Prefix joined to each resource, e.g. API_BASE + CERT gives "/ca/v1/certificates" and API_BASE
   * + KEY gives "/ca/v1/user/key".
   */
  private static final String API_BASE = "/ca/v1/";
  private static final String CERT = "certificates";
  private static final String KEY = "user/key";
  private static final String DEVICE_DATA = "devicedata";
  private static final String DEVICE = "device";
  public CertificateApiImpl() {
    // Generate and retrieve pass CertificateInfo.class as the response type; the other jobs are
    // built without one.
    addUpload(new CertificateGenerateJobImpl(HttpRequest.Method.POST, "CERTIFICATE_GENERATE", API_BASE + CERT, CertificateInfo.class));
    addDownload(new CertificateRetrieveJobImpl(HttpRequest.Method.GET, "CERTIFICATE_RETRIEVE", API_BASE + CERT, CertificateInfo.class));
    // Registered as a download yet sent as PATCH, so the refresh sends a body-less PATCH to the
    // key endpoint and reads a key list back.
    addDownload(new CertificateRefreshUserAesKeyJobImpl(HttpRequest.Method.PATCH, "CERTIFICATE_REFRESH", API_BASE + KEY));
    addUpload(new CertificateSetDeviceDataJobImpl(HttpRequest.Method.POST, "SET_DEVICE_DATA", API_BASE + DEVICE_DATA));
    addDownload(new CertificateGetDeviceDataJobImpl(HttpRequest.Method.GET, "GET_DEVICE_DATA", API_BASE + DEVICE_DATA));
    addUpdate(new CertificatePatchDeviceJobImpl(HttpRequest.Method.PATCH, "PATCH_DEVICE", API_BASE + DEVICE));
  }
}
