// Stand-in for the Samsung Cloud SDK's DeviceInfo: optional device details sent with a certificate request.
package com.samsung.android.sdk.scloud.decorator.certificate

class DeviceInfo {
    @JvmField var btAddr: String? = null
    @JvmField var irk: String? = null
    @JvmField var wifiAddr: String? = null
    @JvmField var deviceType: String? = null
}
