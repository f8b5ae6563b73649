/*
 * Sets a margin layout's width to wrap-content (-2) and both side margins to the activity's
 * action_button_margin dimension. ListItemBinder uses it on the action text.
 */
package com.samsung.android.app.reminder.ui.list

import android.view.ViewGroup
import com.samsung.android.app.reminder.R
import java.util.function.Consumer

class MarginApplier(val activity: AppBarListActivity): Consumer<ViewGroup.MarginLayoutParams> {

    override fun accept(marginLayoutParam: ViewGroup.MarginLayoutParams) {
        val action_button_margin = activity.resources.getDimensionPixelOffset(R.dimen.action_button_margin)
        marginLayoutParam.width = -2
        marginLayoutParam.leftMargin = action_button_margin
        marginLayoutParam.rightMargin = action_button_margin
    }
}
