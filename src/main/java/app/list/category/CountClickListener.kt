package app.list.category

import android.view.View

/**
 * The count on a grouped (callback) card: a tap is handed to the list as a click on the card's
 * item, which expands or collapses the group's rows. Kind 0 is the group card's count.
 */
class CountClickListener(private val holder: ListItemViewHolder, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val item = holder.item ?: return
        if (kind == 0) {
            holder.callback?.onItemViewClicked(item, view)
        }
    }
}
