package com.samsung.android.app.reminder.ui.detail.add.viewholders.condition

import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.model.type.Alarm

/** The label of an alarm's alert type (weak, moderate, strong), as the settings screen names them. */
object AlertTypeLabels {
    /** Null for an alert type without a label (NONE or an unknown value). */
    @JvmStatic
    fun getLabelRes(alertType: Int): Int? = when (alertType) {
        Alarm.AlertType.WEAK -> R.string.preferences_notification_type_weak
        Alarm.AlertType.MODERATE -> R.string.preferences_notification_type_medium
        Alarm.AlertType.STRONG -> R.string.preferences_notification_type_strong
        else -> null
    }
}
