/*
 * Returns the id of a KMX service key for a service id, importing the wrapped key into the local
 * keystore first when it is missing. getServiceKeyId runs under one lock: it checks the id with
 * KmxAccessManager unless it is the cached, approved one, then asks the provider for the key id
 * and a challenge. If KeyUtils finds no local key, the challenge yields a certificate chain,
 * exportServiceKey fetches the wrapped key and KeyUtils imports it. Every failure returns null;
 * clear drops the cached approval.
 */
package app.kmx.access;

import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;

import kmx.deviceinfo.KmxErrorReporter;

import app.speech.LanguagePackRequester;

import com.samsung.android.kmxservice.sdk.e2ee.data.KmxCertChainData;
import com.samsung.android.kmxservice.sdk.util.SakKeyHelper;

import logging.LogUtil;

import service.key.ServiceKeyStore;

import java.io.Serializable;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public final class ServiceKeyManager implements ServiceKeyStore {
    /**
     * Builds the certificate chain from a challenge and is released after each export-and-import
     * attempt.
     */
    public final SakKeyHelper kmxHelper;
    /**
     * Held for the whole of getServiceKeyId, so lookups and imports on one instance run one at a
     * time.
     */
    public final Object lock = new Object();
    /**
     * Holds the last service id that passed the package check.
     */
    public String cachedPackageName = null;
    /**
     * Result of the latest check; false here forces a recheck even for the cached id.
     */
    public boolean packageVerified = false;

    public ServiceKeyManager(SakKeyHelper kmxHelper, KmxAccessManager kmxAccessManager) {
        this.kmxHelper = kmxHelper;
    }

    /**
     * Returns the wrapped key bytes for one service id, or null on any failure. Each loop pass
     * turns the next id into a key id by a provider call, aborting on no reply; once the list is
     * used up, one export request goes out with the collected key ids, plus chain and challenge
     * only when certificates is non-null, and the reply map is looked up by the original service
     * id.
     */
    public static byte[] exportServiceKey(String serviceId, X509Certificate[] certificates, byte[] challenge) {
        Map map;
        LogUtil.info("ServiceKeyManagementImpl", "[exportServiceKey] : " + serviceId);
        ArrayList inputServiceIdList = new ArrayList();
        inputServiceIdList.add(serviceId);
        ArrayList serviceKeyIdList = new ArrayList();
        Iterator it = inputServiceIdList.iterator();
        // Every break leaves map null except the one taken after a Map arrives, so reaching the
        // null branch below means failure.
        do {
            map = null;
            if (!it.hasNext()) {
                if (serviceKeyIdList.size() == 0) {
                    KmxErrorReporter.report(4, "20|exportServiceKey input is null or empty :" + serviceKeyIdList);
                    break;
                }
                Bundle request = new Bundle();
                request.putStringArrayList("V_KMX_SERVICE_KEY_ID_LIST", serviceKeyIdList);
                if (certificates != null) {
                    KmxCertChainData certChainData = new KmxCertChainData(certificates);
                    LogUtil.info("ServiceKeyManagementImpl", "exportServiceKey challenge is used");
                    request.putSerializable("KMX_CERT_CHAIN", certChainData);
                    request.putByteArray("KMX_CHALLENGE", challenge);
                }
                LogUtil.info("ServiceKeyManagementImpl", "[ExportServiceKey] : " + serviceKeyIdList.size());
                Bundle response = LanguagePackRequester.requestSender.context.getContentResolver().call(Uri.parse("content://com.samsung.android.kmxservice/E2EE_Call"), "KMX_EXPORT_SERVICE_KEY", null, request);
                if (response == null) {
                    KmxErrorReporter.report(1, "20-0|Fail to export serviceKey");
                    break;
                }

                // A reply without an error code reads 0 and counts as success.
                int errorCode = response.getInt("V_KMX_ERROR_CODE");
                if (errorCode != 0) {
                    KmxErrorReporter.report(errorCode, "20-1|Fail to export serviceKey");
                    break;
                }
                Serializable serializable = response.getSerializable("V_KMX_SERVICE_KEY_LISTS");
                // Any other payload, null included, leaves map null.
                if (serializable instanceof Map) {
                    map = (Map) serializable;
                    break;
                }
                break;
            }
            String currentServiceId = (String) it.next();
            Bundle keyIdRequest = new Bundle();
            keyIdRequest.putString("V_KMX_FABRIC_ID", LanguagePackRequester.requestSender.guidProvider.getGUID());
            keyIdRequest.putString("V_KMX_SERVICE_ID", currentServiceId);
            BaseBundle keyIdResponse = LanguagePackRequester.requestSender.context.getContentResolver().call(Uri.parse("content://com.samsung.android.kmxservice/E2EE_Call"), "KMX_GET_S_KEY_ID", null, keyIdRequest);
            if (keyIdResponse != null) {
                String string = keyIdResponse.getString("V_KMX_SERVICE_KEY_ID");
                // A missing key id is skipped, not fatal; the next pass then reports the empty
                // list.
                if (string != null) {
                    serviceKeyIdList.add(string);
                }
            } else {
                LogUtil.error("ServiceKeyManagementImpl", "[exportServiceKey] Fail to get service key id");
                break;
            }
        } while (true);
        if (map != null) {
            // The map is keyed by service id; an absent entry also returns null.
            return (byte[]) map.get(serviceId);
        }
        LogUtil.error("ServiceKeyManagementImpl", "exportServiceKey Fail. ServiceKey is NULL");
        return null;
    }

    @Override // service.key.ServiceKeyStore
    public final void clear() {
        this.cachedPackageName = null;
        this.packageVerified = false;
    }

    @Override // service.key.ServiceKeyStore
    public final String getServiceKeyId(String serviceId) {
        LogUtil.info("ServiceKeyManagementImpl", "[getServiceKeyId] : " + serviceId);
        synchronized (this.lock) {
            boolean imported = true;
            // Checks again when the id differs from the cached one or the last check failed; calls
            // with a, a check once, but a, b, a check three times since only one id is cached.
            if (!serviceId.equals(this.cachedPackageName) || !this.packageVerified) {
                boolean isAllowedPackage = KmxAccessManager.isAllowedPackage(serviceId);
                // Stored before the test, so a rejected id leaves packageVerified false and the
                // next call checks again.
                this.packageVerified = isAllowedPackage;
                if (!isAllowedPackage) {
                    KmxErrorReporter.report(404, "17-1|Fail to get serviceKeyId. Invalid package");
                    return null;
                }
                this.cachedPackageName = serviceId;
            }
            Bundle request = new Bundle();
            request.putString("V_KMX_SERVICE_ID", serviceId);
            request.putString("V_KMX_FABRIC_ID", LanguagePackRequester.requestSender.guidProvider.getGUID());
            Bundle response = LanguagePackRequester.requestSender.context.getContentResolver().call(Uri.parse("content://com.samsung.android.kmxservice/E2EE_Call"), "KMX_GET_S_KEY_ID", null, request);
            if (response != null) {
                String string = response.getString("V_KMX_SERVICE_KEY_ID");
                // A null or empty id means no key exists; this path logs but reports no error
                // code.
                if (string == null || string.isEmpty()) {
                    LogUtil.error("ServiceKeyManagementImpl", "getServiceKeyId failed. The service key doesn't seem to exist.");
                    return null;
                } else if (com.samsung.android.kmxservice.sdk.util.KeyUtils.getKey(string) == null) {
                    // Key is not in the keystore yet: export it with the challenge and import it
                    byte[] byteArray = response.getByteArray("KMX_CHALLENGE");
                    // The challenge comes from the same reply and feeds both the certificate chain
                    // and the export.
                    if (byteArray == null) {
                        LogUtil.error("ServiceKeyManagementImpl", "getServiceKeyId failed. challenge is null");
                        KmxErrorReporter.report(406, "17-2|Fail to get serviceKeyId. challenge is null");
                        return null;
                    }
                    X509Certificate[] certificates = this.kmxHelper.getCertificateChain(byteArray);
                    byte[] wrappedServiceKey = exportServiceKey(serviceId, certificates, byteArray);
                    if (wrappedServiceKey == null) {
                        LogUtil.error("ServiceKeyManagementImpl", "getServiceKeyId failed. wrappedServiceKey is null");
                        KmxErrorReporter.report(102, "17-2-1|Fail to get serviceKeyId. wrappedServiceKey is null");
                        imported = false;
                    } else if (!com.samsung.android.kmxservice.sdk.util.KeyUtils.importWrappedKey(string, wrappedServiceKey)) {
                        LogUtil.error("ServiceKeyManagementImpl", "17-3|Fail secure key import for " + serviceId);
                        KmxErrorReporter.report(101, "17-3|Fail to get serviceKeyId. Fail secure key import");
                        imported = false;
                    }
                    this.kmxHelper.release();
                    // Either an export or an import failure turns the answer into null, so callers
                    // get an id only when its key was imported.
                    if (!imported) {
                        string = null;
                    }
                    return string;
                } else {
                    // Key already in the local keystore: the id is returned with no export or
                    // import.
                    LogUtil.info("ServiceKeyManagementImpl", "Found service key in aks for " + serviceId);
                    return string;
                }
            }
            // Reached only when the provider returned no reply bundle.
            LogUtil.error("ServiceKeyManagementImpl", "[getServiceKeyId] Fail get service key id");
            return null;
        }
    }
}
