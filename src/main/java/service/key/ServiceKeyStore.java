/*
 * Contract for a store that maps a key to a service key id and can be cleared.
 */
package service.key;

public interface ServiceKeyStore {
    public void clear();
    public String getServiceKeyId(String key);
}
