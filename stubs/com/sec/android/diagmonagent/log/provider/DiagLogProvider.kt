// Stand-in for the maker's diagnostic-log agent SDK (com.sec.android.diagmonagent): no agent on this
// device, so setup only records the context and start does nothing more than mark it started.
package com.sec.android.diagmonagent.log.provider

import android.content.Context

object DiagLogProvider {
    @Volatile private var appContext: Context? = null
    @Volatile private var started = false

    @JvmStatic
    fun setup(context: Context?) {
        appContext = context?.applicationContext ?: context
    }

    @JvmStatic
    fun start(context: Context?) {
        if (appContext == null) setup(context)
        started = appContext != null
    }

    @JvmStatic
    fun isStarted(): Boolean = started
}
