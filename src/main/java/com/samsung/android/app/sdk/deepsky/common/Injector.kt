/*
 * Supplies the default implementations behind the AppSearch, ContentProviderCaller and
 * SystemDataSource interfaces, and builds a new instance on every call.
 */
package com.samsung.android.app.sdk.deepsky.common

import android.content.Context

@Suppress("FunctionName")
object Injector {
    internal fun provideAppSearch(context: Context): AppSearch = AppSearchImpl(context)

    internal fun provideServiceCaller(context: Context): ContentProviderCaller =
        ContentProviderCallerImpl(context)

    internal fun shareSystemDatasource(context: Context): SystemDataSource =
        SystemRepository(context = context)
}
