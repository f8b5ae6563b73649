/*
 * Handles a dialog button press by setting the shared clicked flag before the dismiss, so a
 * dismiss listener holding the same BooleanRef skips its fallback action. It then opens the
 * calendar settings action, with a fragment key pointing at the China holiday auto-update
 * preference.
 */
package com.samsung.android.app.reminder.base.utils

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import kotlin.jvm.internal.Ref

class ChinaHolidaySettingsClickListener(
    booleanRef: Ref.BooleanRef,
    context: Context
) : DialogInterface.OnClickListener {
    private val clicked: Ref.BooleanRef
    private val context: Context

    init {
        clicked = booleanRef
        this.context = context
    }

    override fun onClick(dialog: DialogInterface, which: Int) {
        clicked.element = true
        val intent = Intent()
        intent.setAction("com.sec.android.intent.calendar.setting")
        intent
            .putExtra(":settings:fragment_args_key", "preferences_china_holiday_auto_update_settings")
        app.log2.ActivityUtils2.startActivity(context, intent)
        dialog.dismiss()
    }
}
