/*
 * Forwards a tap to the holder's showPopupDelayed, with the tapped view as the popup anchor.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders.condition

import android.view.View

internal class PopupAnchorClickListener(private val holder: TimeConditionViewHolder2) : View.OnClickListener {
    override fun onClick(view: View) {
        val viewHolder = holder
        viewHolder.showPopupDelayed(viewHolder.context, view, viewHolder.itemView)
    }
}
