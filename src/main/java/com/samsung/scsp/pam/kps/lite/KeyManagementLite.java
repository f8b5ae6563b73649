package com.samsung.scsp.pam.kps.lite;

import com.samsung.scsp.framework.core.ScspException;

import java.security.cert.X509Certificate;

/**
 * Device side key store and callbacks used by the join flow; the lifecycle hooks default to
 * no-ops.
 */
public interface KeyManagementLite {

    default public void onKeySyncStarted() {
    }

    default public void onKeySyncCompleted() {
    }

    default public void onJoinCompleted(String serviceId) {
    }

    default public void onLeaveCompleted(String serviceId) {
    }

    /**
     * An empty result means no key is held, and no key id header is sent.
     */
    public String getServiceKeyId(String serviceId) throws ScspException;

    /**
     * Callers read indices 0 and 1, so at least two certificates are required.
     */
    public X509Certificate[] getWrapKey(String serviceId) throws ScspException;

    /**
     * Sets the wrapped service key corresponding to the specified service ID and service key ID.
     *
     * @param serviceId        A String that represents the service ID associated with the service key.
     * @param serivecKeyId     A String that represents the service key ID associated with the wrapped service key
     * @param wrappedServiceKey A byte array that represents the wrapped service key.
     * @throws ScspException If an error occurs while setting the wrapped service key.
     * @return A String value.
     */
    public String setServiceKey(String serviceId, String serivecKeyId, byte[] wrappedServiceKey) throws ScspException;
}
