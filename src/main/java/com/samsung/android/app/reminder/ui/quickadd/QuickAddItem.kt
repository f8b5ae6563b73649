package com.samsung.android.app.reminder.ui.quickadd

import android.content.Context
import android.net.Uri
import android.text.format.DateUtils
import java.io.File

/**
 * One gallery image offered in the quick-add image strip: its file path (also its identity), its
 * content uri when it came from the media store, and when it was taken (null when unknown). The
 * adapter keeps an empty item at index 0 for the add-image slot.
 */
class QuickAddItem(val filePath: String, val uri: Uri?, val dateTaken: Long?) {

    /** What a screen reader says about the image: its file name and, when known, the day it was taken. */
    fun describe(context: Context): String {
        val name = File(filePath).name
        val taken = dateTaken ?: return name
        val date = DateUtils.formatDateTime(context, taken, DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR)
        return "$name, $date"
    }

    override fun equals(other: Any?): Boolean = other is QuickAddItem && other.filePath == filePath

    override fun hashCode(): Int = filePath.hashCode()

    override fun toString(): String = "QuickAddItem[$filePath]"
}
