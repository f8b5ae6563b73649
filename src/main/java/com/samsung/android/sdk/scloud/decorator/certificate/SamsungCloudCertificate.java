/*
 * Wraps a certificate service in four methods: issue a device certificate from a CSR, read it
 * back, refresh the user's AES key list, and patch one device field. Each method builds a fresh
 * ApiContext from the shared scontext plus the requester app id and key chain id fixed at
 * construction. It then sets the operation name, adds any request content, and passes the context
 * with a listener to apiControl's create, read or update. CertificateApiImpl matches the name to
 * an HTTP job. The listener writes the reply into a per-call Result holder, which the method reads
 * right after dispatch returns.
 */
package com.samsung.android.sdk.scloud.decorator.certificate;

import android.content.ContentValues;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.samsung.android.sdk.scloud.api.ApiContext;
import com.samsung.android.sdk.scloud.client.ApiClient;
import com.samsung.android.sdk.scloud.context.ServiceContext;
import com.samsung.android.sdk.scloud.decorator.AbstractDecorator;
import com.samsung.android.sdk.scloud.decorator.certificate.api.CertificateApiControlImpl;
import com.samsung.android.sdk.scloud.exception.SamsungCloudException;
import com.samsung.android.sdk.scloud.listeners.Listeners;
import com.samsung.android.sdk.scloud.listeners.ResponseListener;
import com.samsung.android.sdk.scloud.service.LOG;
import com.samsung.android.sdk.scloud.util.DeviceUtil;

import java.util.List;

/**
 *  이 클래스는 디바이스에 대한 인증 정보와 암호화하기 위한 키를 제공하기 위한 클래스입니다. 디바이스 등록, 디바이스에 대한 키 발급, 갱신등을 지원합니다.
 *
 */
public class SamsungCloudCertificate extends AbstractDecorator {

    private static final String TAG = SamsungCloudCertificate.class.getSimpleName();

    /**
     * Used both to register the ServiceContext on scontext and to name apiControl, so the two
     * refer to the same service entry.
     */
    private static final String SERVICE_NAME = "certificate";
    /**
     * Sent by the jobs as the x-sc-requester-app-id header.
     */
    private final String requesterAppId;
    /**
     * Key chain name taken from the KeyChainType at construction and sent by the jobs as the kcid
     * query parameter.
     */
    private final String keyChainId;

    /**
     * Mutable holder so the anonymous listeners, which can only capture effectively final locals,
     * can hand a value back to the enclosing method; each call makes its own.
     */
    public static class Result {
        private CertificateInfo certificateInfo;
        private List<AesKey> aesKeyList;

        private Result() {
        }
    }

    /**
     * super must run first because it supplies scontext, which the service context is added to;
     * apiControl is set here so every method below can dispatch through it. keyChainType must not
     * be null, since its name is read at once.
     */
    public SamsungCloudCertificate(Context context, String appId, String appKey, String desc, ApiClient apiClient,
            String requesterAppId, KeyChainType keyChainType)
            throws SamsungCloudException {
        super(context, appId, appKey, desc, apiClient);
        LOG.i(TAG, "version : 1.2.06");
        this.requesterAppId = requesterAppId;
        this.keyChainId = keyChainType.name;
        scontext.addServiceContext(SERVICE_NAME, new ServiceContext(60 * 1000));
        this.apiControl = new CertificateApiControlImpl();
        apiControl.setServiceName(SERVICE_NAME);
    }

    /**
     * Builds a new context per call so operations never share params; apiParams hold the values
     * the jobs put in headers and query strings, while each method adds its own name and
     * contentParam.
     */
    private ApiContext getApiContext() {
        ApiContext apiContext = new ApiContext();
        apiContext.scontext = scontext;
        apiContext.apiParams = new ContentValues();
        apiContext.apiParams.put("REQUESTER_APP_ID", requesterAppId);
        apiContext.apiParams.put("kcid", keyChainId);
        return apiContext;
    }

    /**
     * 등록 하고자 하는 디바이스의 인증 요청(CSR) 과 디바이스 등록을 위한 부가정보를 입력으로 받아서 클라우드에 디바이스 인증서 발급 요청을 하고 발급된 정보를 반환합니다.
     *
     * @param pkcs10     디바이스의 PKCS #10 포멧으로 인코딩된 String.
     * @param deviceInfo 디바이스의 부가정보
     * @return 유저 인증서
     * @throws SamsungCloudException
     */
    public CertificateInfo generateCertificate(String pkcs10, DeviceInfo deviceInfo) throws SamsungCloudException {
        LOG.i(TAG, "generateCertificate");

        // Throws SamsungCloudException before any request is built when pkcs10 is null or empty.
        VerifyParam.checkGenerateCertificate(pkcs10);
        final Result result = new Result();
        ApiContext apiContext = getApiContext();
        apiContext.name = "CERTIFICATE_GENERATE";
        apiContext.contentParam = new ContentValues();
        apiContext.contentParam.put("csr", pkcs10);
        // Model and device name are always sent; the job reads them without checking that they are
        // present.
        apiContext.contentParam.put("deviceModel", Build.MODEL);
        String deviceName = DeviceUtil.getDeviceName(scontext.getContext());
        apiContext.contentParam.put("deviceName", deviceName);
        // With a null deviceInfo only csr, model and name go out. Empty fields are left out
        // entirely, because the job adds a key to the JSON only when contentParam contains it;
        // e.g. irk = "" yields no irk property.
        if (deviceInfo != null) {
            if (!TextUtils.isEmpty(deviceInfo.btAddr)) {
                apiContext.contentParam.put("btAddr", deviceInfo.btAddr);
            }
            if (!TextUtils.isEmpty(deviceInfo.irk)) {
                apiContext.contentParam.put("irk", deviceInfo.irk);
            }
            if (!TextUtils.isEmpty(deviceInfo.wifiAddr)) {
                apiContext.contentParam.put("wifiAddr", deviceInfo.wifiAddr);
            }
            if (!TextUtils.isEmpty(deviceInfo.deviceType)) {
                apiContext.contentParam.put("deviceType", deviceInfo.deviceType);
            }
        }
        Listeners listeners = new Listeners();
        listeners.responseListener = new ResponseListener<CertificateInfo>() {
            @Override
            public void onResponse(CertificateInfo certificateInfo) {
                result.certificateInfo = certificateInfo;
            }

            // Errors are not recorded, so result keeps null unless onResponse ran.
            @Override
            public void onError(long requestId, ContentValues contentValues) {

            }
        };
        apiControl.create(apiContext, listeners);
        // Read immediately after create returns; null if onResponse was not called by then.
        return result.certificateInfo;
    }

    /**
     * 디바이스의 부가 정보를 업데이트 합니다.
     *
     * @param patchType PATCH 타입
     * @param value     설정하려는 값
     * @throws SamsungCloudException
     */
    public void patchDevice(PatchType patchType, String value) throws SamsungCloudException {
        // Only DEVICE_NAME and IRK pass this check, so exactly one of the branches below puts its
        // field.
        VerifyParam.checkPatchDevice(patchType);
        ApiContext apiContext = getApiContext();
        apiContext.name = "PATCH_DEVICE";
        apiContext.contentParam = new ContentValues();

        if (patchType == PatchType.DEVICE_NAME) {
            LOG.i(TAG, "patchDeviceName");
            apiContext.contentParam.put("deviceName", value);
        } else if (patchType == PatchType.IRK) {
            LOG.i(TAG, "patchIrk");
            apiContext.contentParam.put("irk", value);
        }
        Listeners listeners = new Listeners();
        // The server reply is not returned to the caller.
        listeners.responseListener = ResponseListener.DEFAULT_RESPONSE_LISTENER;
        apiControl.update(apiContext, listeners);
    }

    /**
     * 서버에 등록한 사용자의 키를 갱신후 AES 키 리스트를 반환합니다.
     *
     * @return 사용자의 AES 키 리스트
     * @throws SamsungCloudException
     */
    public List<AesKey> refreshUserAesKey() throws SamsungCloudException {
        LOG.i(TAG, "refreshUserAesKey");
        final Result result = new Result();
        ApiContext apiContext = getApiContext();
        apiContext.name = "CERTIFICATE_REFRESH";
        Listeners listeners = new Listeners();
        listeners.responseListener = new ResponseListener<List<AesKey>>() {
            @Override
            public void onResponse(List<AesKey> aesKeyList) {
                result.aesKeyList = aesKeyList;
            }

            @Override
            public void onError(long requestId, ContentValues contentValues) {

            }
        };
        // Dispatched as a read, though CertificateApiImpl maps CERTIFICATE_REFRESH to a PATCH
        // request; on a 204 reply the job throws with code 204 instead of calling onResponse.
        apiControl.read(apiContext, listeners);
        return result.aesKeyList;
    }

    /**
     * 클라우드에 등록된 디바이스의 인증서 정보를 조회합니다.
     *
     * @return 인증서 정보
     * @throws SamsungCloudException
     */
    public CertificateInfo retrieveCertificate() throws SamsungCloudException {
        LOG.i(TAG, "retrieveCertificate");
        final Result result = new Result();
        ApiContext apiContext = getApiContext();
        apiContext.name = "CERTIFICATE_RETRIEVE";
        Listeners listeners = new Listeners();
        listeners.responseListener = new ResponseListener<CertificateInfo>() {
            @Override
            public void onResponse(CertificateInfo certificateInfo) {
                result.certificateInfo = certificateInfo;
            }

            @Override
            public void onError(long requestId, ContentValues contentValues) {

            }
        };
        // As with refresh, a 204 reply makes the job throw rather than fill result.
        apiControl.read(apiContext, listeners);
        return result.certificateInfo;
    }

}
