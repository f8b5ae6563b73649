// Stands in for the maker's KMX SDK certificate-chain parcel: the attestation chain sent (serialized) with an export-service-key request.
package com.samsung.android.kmxservice.sdk.e2ee.data

import java.io.Serializable
import java.security.cert.X509Certificate

class KmxCertChainData(val certificates: Array<X509Certificate>) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
