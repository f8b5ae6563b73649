/*
 * Contract for looking up a service key id by key and exposing the backing store.
 */
package service.key;

public interface ServiceKeyProvider {
    public String getServiceKeyId(String key);
    public ServiceKeyStore getStore();
}
