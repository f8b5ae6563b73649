// Stand-in for the SCSP SDK's ProgressListener: bytes transferred of a file transfer.
package com.samsung.scsp.framework.core.listeners

fun interface ProgressListener {
    fun onProgress(transferred: Long, total: Long)
}
