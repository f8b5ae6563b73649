// Stand-in for the Samsung Cloud SDK's NetworkStatusListener: told when a request's connection opens and closes.
package com.samsung.android.sdk.scloud.listeners

interface NetworkStatusListener {
    fun onStarted(id: Int)
    fun onClosed(id: Int)
}
