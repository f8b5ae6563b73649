package com.samsung.android.app.reminder.ui.list.main

import app.reminder.attachment.TrashItem

class DayBucketMapper(val owner: EmptyPlaceholder, val timeOffset: Long) : (TrashItem) -> Long {

    // truncates the shifted time to the start of its day
    override fun invoke(reminder: TrashItem): Long {
        // The offset moves the time into local time before rounding, so the buckets break at local
        // midnight.
        val time = reminder.insertedTime + this.timeOffset
        // 86400000 ms is one day. For example 90000000 becomes 86400000.
        return time - time % 86400000L
    }
}
