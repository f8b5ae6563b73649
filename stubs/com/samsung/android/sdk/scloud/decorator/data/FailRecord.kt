// Stand-in for the Samsung Cloud SDK's FailRecord: one record the server refused, with its result code.
package com.samsung.android.sdk.scloud.decorator.data

class FailRecord {
    @JvmField var record_id: String? = null
    @JvmField var rcode: Int = 0
    @JvmField var rmsg: String? = null
}
