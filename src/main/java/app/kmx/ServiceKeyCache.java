package app.kmx;

import kmx.deviceinfo.KmxErrorReporter;

import com.samsung.android.kmxservice.sdk.util.KeyUtils;

import java.security.Key;
import java.util.HashMap;

import service.key.ServiceKeyStore;

/**
 * Caches one Key per service name, resolved from the key store on first use.
 */
public final class ServiceKeyCache {
    public final ServiceKeyStore keyProvider;
    public final HashMap keyCache = new HashMap();

    public ServiceKeyCache(ServiceKeyStore keyProvider) {
        this.keyProvider = keyProvider;
    }

    // Looks the key up in the cache first; on a miss it resolves the key id and the key and stores the result.
    public final Key getKey(String serviceName) {
        Key key;
        synchronized (this.keyCache) {
            key = (Key) this.keyCache.get(serviceName);
        }
        if (key == null) {
            // A null key id or key is passed to KmxErrorReporter.report with code 305; execution then continues with
            // the null value.
            String keyId = this.keyProvider.getServiceKeyId(serviceName);
            String missingKeyIdMessage = "ServiceKeyCache: getServiceKeyId returns null. " + serviceName;
            if (keyId == null) {
                KmxErrorReporter.report(305, missingKeyIdMessage);
            }
            key = KeyUtils.getKey(keyId);
            String missingKeyMessage = "ServiceKeyCache: getKey returns null. " + keyId;
            if (key == null) {
                KmxErrorReporter.report(305, missingKeyMessage);
            }
        }
        // The cache is written on every call, hits included; both the read and the write are
        // synchronized on the cache.
        synchronized (this.keyCache) {
            this.keyCache.put(serviceName, key);
            return key;
        }
    }
}
