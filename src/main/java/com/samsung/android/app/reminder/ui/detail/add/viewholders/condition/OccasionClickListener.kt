package com.samsung.android.app.reminder.ui.detail.add.viewholders.condition

import android.view.View

/** The occasion row of quick add's place panel: switches the panel from place to occasion. */
class OccasionClickListener(private val holder: PlaceConditionViewHolder) : View.OnClickListener {
    override fun onClick(view: View?) {
        val controller = holder.placeController
        controller.setOccasionEnabled(true)
        controller.setPlaceEnabled(false)
        controller.refreshUi()
    }
}
