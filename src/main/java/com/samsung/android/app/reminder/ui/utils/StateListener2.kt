package com.samsung.android.app.reminder.ui.utils

/** Hears that the soft keyboard was shown or hidden (SoftInputStateWatcher). */
fun interface StateListener2 {
    fun onStateChanged(changed: Boolean)
}
