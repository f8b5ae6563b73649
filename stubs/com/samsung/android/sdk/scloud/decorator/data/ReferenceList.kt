// Stand-in for the Samsung Cloud SDK's ReferenceList: the download references of a records query.
package com.samsung.android.sdk.scloud.decorator.data

class ReferenceList {
    @JvmField var references: List<Reference>? = null
    @JvmField var expiry: Int = 0
    @JvmField var download_count: Int = 0
}
