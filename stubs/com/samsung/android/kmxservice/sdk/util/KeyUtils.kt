// Stands in for the maker's KMX SDK key helpers (KeyUtils, and the shrunk util.a_2 keystore lookup / secure key import): service keys live in the AndroidKeyStore under their key id; without the key service nothing can be imported.
package com.samsung.android.kmxservice.sdk.util

import android.util.Log
import java.security.Key
import java.security.KeyStore

object KeyUtils {
    /** Log tag of the SDK's crypto code. */
    @JvmField
    val TAG: String = "KMX|KmxSdk"

    /** The key stored under [keyId] in the AndroidKeyStore, or null when there is none (or no id). */
    @JvmStatic
    fun getKey(keyId: String?): Key? {
        if (keyId.isNullOrEmpty()) return null
        return try {
            val keyStore = KeyStore.getInstance("AndroidKeyStore")
            keyStore.load(null)
            keyStore.getKey(keyId, null)
        } catch (e: Exception) {
            Log.e(TAG, "getKey failed for $keyId : $e")
            null
        }
    }

    /**
     * Imports the service key wrapped by the device's SAK under [keyId]. A device without the key
     * service has no SAK wrapping key, so nothing is imported: returns false.
     */
    @JvmStatic
    fun importWrappedKey(keyId: String?, wrappedKey: ByteArray?): Boolean {
        Log.e(TAG, "importWrappedKey: key service is not available, $keyId not imported")
        return false
    }
}
