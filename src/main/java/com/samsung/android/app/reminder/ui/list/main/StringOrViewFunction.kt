/*
 * A function object whose kind picks the result: 0 gives the custom ringtone title from a Context;
 * any other kind tells whether a View is attached to a window.
 */
package com.samsung.android.app.reminder.ui.list.main

import android.content.Context
import android.view.View
import com.samsung.android.app.reminder.R

internal class StringOrViewFunction(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? = when (kind) {
        0 -> (o as Context).getString(R.string.custom_ringtone_title)
        else -> {
            val view = o as View
            view.isAttachedToWindow
        }
    }
}
