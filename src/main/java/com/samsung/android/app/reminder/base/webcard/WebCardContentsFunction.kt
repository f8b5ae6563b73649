/*
 * Casts each input to Contents and returns detectUrls' result for it, using the stored context,
 * reminder and linkifier; a null reminder throws at the !! on every call.
 */
package com.samsung.android.app.reminder.base.webcard

import android.content.Context

import com.samsung.android.app.reminder.base.linkify.Linkifier
import com.samsung.android.app.reminder.model.type.Contents
import com.samsung.android.app.reminder.model.type.Reminder

class WebCardContentsFunction(
    private val context: Context,
    private val reminder: Reminder?,
    private val linkifier: Linkifier
) : (Any) -> Any? {

    override fun invoke(input: Any): Any? {
        val contents = input as Contents
        return detectUrls(context, reminder!!, contents, linkifier)
    }

}
