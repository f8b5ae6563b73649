/*
 * Abstract base for a condition row: it keeps the context, the row view and the host StateHolder,
 * finds the title and switch views when constructed, and leaves switch clicks, exclusion binding
 * and holiday loading to subclasses.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders.condition

import androidx.appcompat.app.AlertDialog
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.model.type.AlarmTime
import com.samsung.android.app.reminder.model.type.Dates

abstract class ConditionViewHolder2(val context: Context, val itemView: View, val host: StateHolder) {

    @JvmField
    var dialog: AlertDialog? = null
    val titleView: TextView = itemView.findViewById(R.id.panel_layout_title)
    @JvmField
    val toggleSwitch: SwitchCompat = itemView.findViewById(R.id.switchWidget)
    @JvmField
    var isStartDate: Boolean = false

    abstract fun bindExclusion(dates: Dates?, alarmTime: AlarmTime?, shouldExclude: Boolean)

    abstract fun onSwitchClick()

    abstract fun loadHolidayData(shouldLoad: Boolean)
}
