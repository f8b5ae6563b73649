/*
 * Sets a heading's accessibility content description to the heading text, a space, and then a
 * string resource read from context. For the heading "Today" the result is "Today " followed by
 * that string's text.
 */
package com.samsung.android.app.reminder.remote.widget.home

import androidx.glance.semantics.contentDescription
import android.content.Context

public class HeadingSemanticsLambda(@JvmField val context: Context, @JvmField val heading: String) :
    (androidx.glance.semantics.SemanticsPropertyReceiver) -> Unit {
    override fun invoke(p1: androidx.glance.semantics.SemanticsPropertyReceiver) {
        val `$this$semantics` = p1
        val secTypeface = com.samsung.android.app.reminder.remote.widget.utils.ReminderWidgetUtils.secTypeface
        val context = this.context
        val string = heading
        val string2 = context.getString(2131953107)
        `$this$semantics`.contentDescription = "$string $string2"
    }
}
