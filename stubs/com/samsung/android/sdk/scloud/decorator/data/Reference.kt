// Stand-in for the Samsung Cloud SDK's Reference: a record's file column and where its file can be downloaded.
package com.samsung.android.sdk.scloud.decorator.data

class Reference {
    @JvmField var record_id: String? = null
    @JvmField var column_name: String? = null
    @JvmField var hash: String? = null
    @JvmField var url: String? = null
}
