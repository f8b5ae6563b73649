// Stand-in for the Samsung Cloud SDK's AesKey: one user AES key entry as the server returns it.
package com.samsung.android.sdk.scloud.decorator.certificate

class AesKey {
    @JvmField var keyId: String? = null
    @JvmField var key: String? = null
    @JvmField var expiry: Long = 0L
}
