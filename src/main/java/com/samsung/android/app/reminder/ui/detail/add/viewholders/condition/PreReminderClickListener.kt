/*
 * Handles a tap on the pre-reminder row. It works out the current pre-notify type from the
 * holder's state. It then either hands off to the presenter's full picker, or builds a
 * PickerHelper list, stores it on the holder and sets PreReminderSelectListener to receive the
 * choice. An analytics event is logged on every tap, even when the context is null.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders.condition

import android.view.View
import app.analytics.SamsungAnalyticsHelper as AnalyticsHelper
import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.base.utils.PreNotifyUtil
import com.samsung.android.app.reminder.ui.detail.add.AddPresenterImpl

internal class PreReminderClickListener(private val holder: TimeConditionViewHolder2) : View.OnClickListener {

    override fun onClick(view: View?) {
        val viewHolder = holder
        val state = viewHolder.state
        val context = viewHolder.context
        if (context != null) {
            val type = PreNotifyUtil.getPreNotifyType(context, state.getFirstPreNotify(), state.usesDates)
            // This branch needs addReminderListener to be a non-null AddPresenterImpl; otherwise
            // the forced cast throws.
            if (PreNotifyUtil.matchesPreNotifyType(context, type, state.usesDates)) {
                (viewHolder.addReminderListener!! as AddPresenterImpl).openPickerByType(5, true)
            } else {
                val ctx = viewHolder.context
                val picker: PickerHelper? = if (ctx != null) {
                    val textView = viewHolder.preNotifyView
                    val usesDateRemind = state.usesDates
                    ctx.resources.getIntArray(R.array.pre_noti_values_popup)
                    // The list always starts with the none entry and ends with the specific-time
                    // entry. The entries between depend on whether the reminder uses dates.
                    val arrayList = ArrayList<String>()
                    arrayList.add(ctx.resources.getString(R.string.pre_noti_none))
                    if (usesDateRemind) {
                        // With dates, the two day-based entries appear only when an all-day value
                        // is set, so the list has either four entries or two.
                        if (!PreNotifyUtil.isAllDayValueUnset(ctx)) {
                            arrayList.add(ctx.resources.getQuantityString(R.plurals.pre_noti_specifics_value_day, 1, 1))
                            arrayList.add(ctx.resources.getQuantityString(R.plurals.pre_noti_specifics_value_morning_custom, 1, 1))
                        }
                    } else {
                        // Without dates the list is none, 10 minutes, 15 minutes, 1 hour, 1 day
                        // and specific time, six entries in all.
                        arrayList.add(ctx.resources.getQuantityString(R.plurals.pre_noti_values_minute, 10, 10))
                        arrayList.add(ctx.resources.getQuantityString(R.plurals.pre_noti_values_minute, 15, 15))
                        arrayList.add(ctx.resources.getQuantityString(R.plurals.pre_noti_values_hours, 1, 1))
                        arrayList.add(ctx.resources.getQuantityString(R.plurals.pre_noti_specifics_value_day, 1, 1))
                    }
                    arrayList.add(ctx.resources.getString(R.string.pre_noti_specific_time))
                    PickerHelper(
                        ctx,
                        textView,
                        (arrayList.toTypedArray()),
                        arrayListOf("", "", "", "", "", ""),
                        type,
                        "key_pre_reminder"
                    )
                } else {
                    null
                }
                viewHolder.preReminderPicker = picker
                if (picker != null) {
                    picker.listener = PreReminderSelectListener(viewHolder)
                }
                val showContext = viewHolder.context
                if (showContext != null && picker != null) {
                    picker.show(showContext)
                }
            }
        }
        AnalyticsHelper.logEvent(
            viewHolder.context,
            R.string.screen_add_reminder_editor,
            R.string.event_add_reminder_editor_pre_reminder_select,
            null,
            null
        )
    }
}
