package com.samsung.android.app.reminder.ui.detail.add.viewholders.condition

import android.view.View
import android.view.ViewGroup

/**
 * The warning line of the place condition row: it holds the warning container and shows it only
 * while [showing] is set.
 */
class WarningTextController(val container: ViewGroup?, var showing: Boolean, val animate: Boolean) {
    init {
        container?.visibility = if (showing) View.VISIBLE else View.GONE
    }
}
