// Stand-in for the maker's SDK class com.samsung.android.sdk.SsdkUnsupportedException: thrown by SDK calls a device does not support.
package com.samsung.android.sdk

class SsdkUnsupportedException(message: String?, val type: Int) : Exception(message) {
    constructor(message: String?) : this(message, VENDOR_NOT_SUPPORTED)

    companion object {
        const val VENDOR_NOT_SUPPORTED = 0
        const val DEVICE_NOT_SUPPORTED = 1
    }
}
