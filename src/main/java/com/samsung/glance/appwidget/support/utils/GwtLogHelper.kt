package com.samsung.glance.appwidget.support.utils

import android.util.Log

internal object GwtLogHelper {
    internal fun logInfo(msg: String) {
        // The tag is "GWT:OptionsHelper" whatever the caller, and the message is prefixed with the
        // package tag set in GwtLogPrefix.tag.
        Log.i("GWT:".plus("OptionsHelper"), "${GwtLogPrefix.tag} $msg")
    }
}
