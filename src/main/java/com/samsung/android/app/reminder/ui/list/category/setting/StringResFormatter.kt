package com.samsung.android.app.reminder.ui.list.category.setting

import android.content.Context
import com.samsung.android.app.reminder.R
import function.ConnectionFunction

/**
 * Builds the delete message from the count given at construction; the input must be a Context.
 */
class StringResFormatter(private val formatArg: Int) : ConnectionFunction {
    override fun invoke(t: Any?): Any {
        val element = t as Context
        val str = element.getString(R.string.delete_item_message, java.lang.Integer.valueOf(formatArg))
        return str
    }
}
