package com.samsung.glance.appwidget.support.utils

import android.util.Log
import androidx.compose.ui.input.pointer.p_2

internal object GwtLogHelper {
    internal fun logInfo(msg: String) {
        // The tag is "GWT:OptionsHelper" whatever the caller, and the message is prefixed with the
        // package tag set in p_2.a.
        Log.i("GWT:".plus("OptionsHelper"), "${p_2.a} $msg")
    }
}
