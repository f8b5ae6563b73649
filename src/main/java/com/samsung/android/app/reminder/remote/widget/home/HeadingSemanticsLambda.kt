package com.samsung.android.app.reminder.remote.widget.home

import android.content.Context

/**
 * Builds the spoken label for a heading from the heading text and a fixed string.
 */
public class HeadingSemanticsLambda(@JvmField val context: Context, @JvmField val heading: String) :
    (androidx.glance.semantics.g_2) -> Unit {
    override fun invoke(p1: androidx.glance.semantics.g_2) {
        val `$this$semantics` = p1
        val secTypeface = com.samsung.android.app.reminder.remote.widget.utils.ReminderWidgetUtils.secTypeface
        val context = this.context
        val string = heading
        val string2 = context.getString(2131953107)
        // Example: heading "Today" is read as "Today " followed by the fixed string.
        androidx.glance.semantics.e_2.g(`$this$semantics`, "$string $string2")
    }
}
