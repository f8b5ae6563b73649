/*
 * When the alert-type row is tapped, opens the holder's popup with the tapped view as the anchor;
 * a null view does nothing.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders.condition

import android.view.View

internal class ItemClickListener(private val holder: AlertTypeViewHolder) : View.OnClickListener {
    override fun onClick(view: View?) {
        view?.let {
            val viewHolder = holder
            val context = viewHolder.itemView.context
            val itemView = viewHolder.itemView
            viewHolder.showPopupDelayed(context, it, itemView)
        }
    }
}
