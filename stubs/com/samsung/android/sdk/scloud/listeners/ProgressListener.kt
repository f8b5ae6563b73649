// Stand-in for the Samsung Cloud SDK's ProgressListener: bytes transferred of a file transfer.
package com.samsung.android.sdk.scloud.listeners

fun interface ProgressListener {
    fun onProgress(transferred: Long, total: Long)
}
