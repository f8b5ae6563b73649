// Stand-in for the SCSP SDK's NetworkStatusListener: told when a request's connection opens and closes.
package com.samsung.scsp.framework.core.listeners

interface NetworkStatusListener {
    fun onStarted(id: Int)
    fun onClosed(id: Int)
}
