// Stand-in for the Samsung Cloud SDK's CertificateInfo: a device certificate as the server returns it.
package com.samsung.android.sdk.scloud.decorator.certificate

class CertificateInfo {
    @JvmField var certificate: String? = null
    @JvmField var expiry: Long = 0L
}
