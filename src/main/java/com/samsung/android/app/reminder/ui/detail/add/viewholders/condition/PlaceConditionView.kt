package com.samsung.android.app.reminder.ui.detail.add.viewholders.condition

import com.samsung.android.app.reminder.ui.detail.add.contracts.AddContract.ConditionType

/** The view side of quick add's place panel: told when the place condition type changes. */
interface PlaceConditionView {
    fun onConditionTypeChanged(type: ConditionType)
}
