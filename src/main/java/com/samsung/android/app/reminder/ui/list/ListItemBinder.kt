/*
 * Does one of three jobs, chosen by type. Type 0 styles an action TextView for an
 * AppBarListActivity. Type 1 reads pre-notify extras from a Bundle into a PreNotify for a
 * PreReminderActivity. Any other type stores a boolean in a target Bundle. Both the target and the
 * argument are cast to fit the type, so a mismatch throws ClassCastException. Every type returns
 * Unit except type 1, which returns the PreNotify.
 */
package com.samsung.android.app.reminder.ui.list

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.model.type.PreNotify
import com.samsung.android.app.reminder.ui.common.utils.LayoutParamsUtils
import com.samsung.android.app.reminder.ui.detail.add.prereminder.PreReminderActivity
class ListItemBinder(val target: Any, val type: Int): Function1<Any?, Any?>{

    override operator fun invoke(o: Any?): Any? {
        when(type) {
            0 -> {
                val activity = target as AppBarListActivity
                val textView = o as TextView
                val text = textView.text
                if (text != null) {
                    // Empty text, or text that is just one space, is hidden from accessibility and
                    // left unstyled.
                    if (!TextUtils.isEmpty(text) && !TextUtils.equals(" ", text)) {
                        textView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES)
                        // Width becomes wrap-content with action_button_margin on both sides.
                        LayoutParamsUtils.updateLayoutParams(
                            textView, MarginApplier(
                                activity
                            )
                        )
                        // Kept to a single line, with the end ellipsized.
                        textView.setMaxLines(1)
                        textView.setEllipsize(TextUtils.TruncateAt.END)
                        textView.setTextColor(activity.getColor(R.color.sec_sub_header_text_color))
                    } else {
                        textView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO)
                    }
                }
                return Unit
            }

            1 ->{
                val preReminderActivity = target as PreReminderActivity
                val bundle = o as Bundle
                val index = PreReminderActivity.NO_INDEX
                // Sets allDay on the activity as a side effect before building the result.
                preReminderActivity.allDay = bundle.getBoolean("extra_is_all_day", false)
                // getString with a default returns "" for a missing or null value, so the !! below
                // does not throw.
                val timeUnit = bundle.getString("extra_pre_notify_time_unit", "")
                val offset = bundle.getInt("extra_pre_notify_offset")
                val exactTime = bundle.getLong("extra_pre_notify_exact_time")
                // A missing exact time reads as 0 and selects the offset-and-unit form. Any other
                // value is passed as exactTime.
                val preNotify = if (exactTime == 0L) {
                    PreNotify(
                        offset,
                        timeUnit!!
                    )
                } else {
                    PreNotify(
                        offset,
                        timeUnit!!,
                        exactTime = exactTime
                    )
                }
                return preNotify
            }

            else ->{
                (target as Bundle).putBoolean("CreateReminderAllDay", o as Boolean)
                return Unit
            }
        }
    }
}
