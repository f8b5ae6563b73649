// Stand-in for the maker's DeepSky SDK service caller (ContentProviderCaller and its implementation, Injector.provideServiceCaller).
package com.samsung.android.app.sdk.deepsky.common

import android.content.Context

/** Calls the DeepSky service; no member of it is called in this tree. */
interface ContentProviderCaller

/** The service caller Injector hands out for a context. */
class ContentProviderCallerImpl(val context: Context) : ContentProviderCaller
