package localkey;

import app.kmx.db.KmxDbAdapter;
import service.key.ServiceKeyProvider;
import service.key.ServiceKeyStore;

/**
 * Service key ids of a device without the KMX service but with a SAK keystore (E2EE device type
 * 2): read from the SDK's own kmx_sdk_table through KmxDbAdapter.
 */
public final class LocalServiceKeyProvider implements ServiceKeyProvider, ServiceKeyStore {
    private final KmxDbAdapter adapter;

    public LocalServiceKeyProvider(KmxDbAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public String getServiceKeyId(String key) {
        return adapter.getServiceKeyId(key);
    }

    @Override
    public ServiceKeyStore getStore() {
        return this;
    }

    /**
     * Nothing is cached here: each lookup reads the table, and rows of another user are purged by
     * the lookup itself (KmxDbAdapter.getServiceKeyId).
     */
    @Override
    public void clear() {
    }
}
