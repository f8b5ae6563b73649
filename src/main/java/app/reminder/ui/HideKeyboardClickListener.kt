/*
 * Moves the adapter's selection to the clicked row and then hides the soft keyboard.
 */
package app.reminder.ui

import android.view.View
import android.view.inputmethod.InputMethodManager

class HideKeyboardClickListener(val holder: ItemViewHolder) : View.OnClickListener {

    override fun onClick(v: View?) {
        val adapterListener = holder.item
        if (adapterListener != null) {
            val pos = holder.position
            val adapter = adapterListener.adapter as PreNotifyAdapter
            val oldPos = adapter.selectedPosition
            if (pos != oldPos) {
                adapter.selectedPosition = pos
                // A negative old position means no row was selected, so only the new row is
                // rebound.
                if (oldPos >= 0) {
                    adapter.notifyItemChanged(oldPos)
                }
                adapter.notifyItemChanged(pos)
            }
        }
        val itemView = holder.itemView
        if (itemView != null) {
            val systemService = itemView.context.getSystemService("input_method") as InputMethodManager
            // Hiding runs on every click with a view, whether or not the selection changed.
            systemService.hideSoftInputFromWindow(itemView.windowToken, 2)
        }
    }
}
