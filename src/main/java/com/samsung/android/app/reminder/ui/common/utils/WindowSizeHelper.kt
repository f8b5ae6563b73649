package com.samsung.android.app.reminder.ui.common.utils

import android.app.Activity
import androidx.lifecycle.MutableLiveData

/** Size of the activity's window, read when the helper is made (0 without an activity). */
class WindowSizeHelper(activity: Activity?) {
    /** Window height in pixels (the detail pop-over is sized from it). */
    val windowHeight: MutableLiveData<Int> =
        MutableLiveData(activity?.windowManager?.currentWindowMetrics?.bounds?.height() ?: 0)
}
