/*
 * On the dialog's confirm button, sends the picked date to the callback and, unless the second tab
 * is the all-day tab, also sends and labels the picked time. It then closes the dialog.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders.condition

import android.content.DialogInterface
import com.samsung.android.app.reminder.R

class DatePickerConfirmListener(private val owner: DateTimeDialogState) :
    DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface, i: Int) {
        owner.callback?.onDateChanged(owner.datePicker.year, owner.datePicker.month, owner.datePicker.dayOfMonth)
        // disabled is true only when a context is found and the second tab's text equals the
        // all-day string; with no context or no second tab it is false, so the time is applied.
        val disabled = (owner.context ?: owner.dialog?.context ?: owner.timePicker.context)
            ?.getString(R.string.screen_all_day)?.let { allDay ->
                allDay == owner.tabLayout?.getTabAt(1)?.text
            } ?: false
        // 두 번째 탭이 종일 탭이 아닐 때만 시간 반영
        if (!disabled) {
            owner.updateTimeLabel(owner.timePicker.hour, owner.timePicker.minute)
            owner.callback?.onTimeChanged(owner.timePicker.hour, owner.timePicker.minute)
        }
        di.dismiss()
    }
}
