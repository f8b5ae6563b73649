/*
 * When the host has a context menu pending, this tells the callback that the selection was
 * cleared, then resets the flag.
 */
package app.list.category

import androidx.recyclerview.widget.RecyclerView

internal class CategoryUpdateAction(val host: ListCategoryViewHolder) : (RecyclerView.ViewHolder) -> Unit {
    override fun invoke(viewHolder: RecyclerView.ViewHolder) {
        if (host.contextMenuPending) {
            // The callback must be non-null while a menu is pending, or this throws. Resetting the
            // flag afterwards makes the clear happen once per pending menu.
            host.callback!!.onSelectionCleared()
            host.contextMenuPending = false
        }
    }
}
