package com.samsung.android.app.reminder.ui.detail.add.viewholders.condition

import android.view.View

/** The header of quick add's place panel: shows or hides the place rows below it. */
class HeaderClickListener(private val holder: PlaceConditionViewHolder) : View.OnClickListener {
    override fun onClick(view: View?) {
        val container = holder.placeContainer ?: return
        container.visibility = if (container.visibility == View.VISIBLE) View.GONE else View.VISIBLE
    }
}
