// Stands in for the maker's KMX SDK device-key helper (shrunk util.k_2, its instance util.j_2.a): device integrity, SAK (Samsung attestation key) UID and attestation chain; answers as a device without the key service.
package com.samsung.android.kmxservice.sdk.util

import java.security.cert.X509Certificate

class SakKeyHelper private constructor() {
    /** Device integrity result: -1, the check cannot run without the key service. */
    fun getDeviceIntegrity(): Int = -1

    /** SAK UID: none on this device. */
    fun getSakUid(): String? = null

    /** Attestation certificate chain for [challenge]: none without a SAK. */
    fun getCertificateChain(challenge: ByteArray?): Array<X509Certificate>? = null

    /** Releases what an attestation left behind: nothing to release here. */
    fun release() {}

    companion object {
        /** Name of the SDK's key helper (read once to load the class). */
        @JvmField
        val TAG: String = "KMX|SakKeyHelper"

        @JvmField
        val INSTANCE: SakKeyHelper = SakKeyHelper()
    }
}
