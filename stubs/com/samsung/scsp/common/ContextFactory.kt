// Stand-in for the maker's SCSP SDK class com.samsung.scsp.common.ContextFactory: the running application's Context.
package com.samsung.scsp.common

import android.content.Context

object ContextFactory {
    @Volatile
    private var context: Context? = null

    @JvmStatic
    fun setApplicationContext(context: Context) {
        this.context = context.applicationContext ?: context
    }

    /** The context set by the app, else the current Application (from the framework's ActivityThread). */
    @JvmStatic
    fun getApplicationContext(): Context = context ?: (
        Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Context
        ).also { context = it }
}
