// Stand-in for the Samsung Cloud SDK's PageReader: reads the next page of a paged list.
package com.samsung.android.sdk.scloud.decorator

import com.samsung.android.sdk.scloud.exception.SamsungCloudException

abstract class PageReader<T> {
    @Throws(SamsungCloudException::class)
    abstract fun read(): T
}
