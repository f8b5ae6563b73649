/*
 * Given a Context, formats the delete message string with the stored count; any other argument
 * throws ClassCastException.
 */
package com.samsung.android.app.reminder.ui.list.category.setting

import android.content.Context
import com.samsung.android.app.reminder.R
class StringResFormatter(private val formatArg: Int) : Function1<Any?, Any> {
    override fun invoke(t: Any?): Any {
        val element = t as Context
        val str = element.getString(R.string.delete_item_message, java.lang.Integer.valueOf(formatArg))
        return str
    }
}
