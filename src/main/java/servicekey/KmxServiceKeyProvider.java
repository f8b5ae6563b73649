package servicekey;

import app.kmx.access.KmxAccessManager;
import app.kmx.access.ServiceKeyManager;
import com.samsung.android.kmxservice.sdk.util.SakKeyHelper;
import service.key.ServiceKeyProvider;
import service.key.ServiceKeyStore;

/**
 * Service key ids of a device with the KMX service (E2EE device type 1): resolved by the
 * ServiceKeyManager store, which checks the calling package first.
 */
public final class KmxServiceKeyProvider implements ServiceKeyProvider {
    private final ServiceKeyManager store;

    public KmxServiceKeyProvider(SakKeyHelper sdkInfo) {
        this.store = new ServiceKeyManager(sdkInfo, new KmxAccessManager());
    }

    @Override
    public String getServiceKeyId(String key) {
        return store.getServiceKeyId(key);
    }

    @Override
    public ServiceKeyStore getStore() {
        return store;
    }
}
