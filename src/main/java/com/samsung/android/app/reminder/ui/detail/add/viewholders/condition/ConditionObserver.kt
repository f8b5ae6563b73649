package com.samsung.android.app.reminder.ui.detail.add.viewholders.condition

import android.database.ContentObserver
import android.os.Handler
import android.os.Looper

/** The saved places changed: the place condition row reloads its place menu and summary. */
class ConditionObserver(private val holder: ConditionViewHolder) : ContentObserver(Handler(Looper.getMainLooper())) {
    override fun onChange(selfChange: Boolean) {
        if (holder.context != null) {
            holder.updatePlaceData(-1)
        }
    }
}
