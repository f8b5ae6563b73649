// Stand-in for the maker's SCS text SDK class com.samsung.android.sdk.scs.ai.text.TextServiceExecutor: runs text
// requests (here the reminder place/state extraction) on the device's "com.samsung.android.scs" service. That service
// is not on this device, so a request has no answer (null); callers check the feature first (FeatureChecker).
package com.samsung.android.sdk.scs.ai.text

import android.content.Context
import android.os.Bundle

class TextServiceExecutor(context: Context) {
    private val appContext: Context = context.applicationContext ?: context

    /** The reminder entity of [text] as the service's result bundle, or null without an answer. */
    fun getReminderEntity(text: String?, language: String?): Bundle? = null
}
