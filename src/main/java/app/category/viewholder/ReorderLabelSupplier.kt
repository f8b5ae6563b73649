/*
 * Supplies the label for one reorder action on a row, or null when the row cannot move that way;
 * the check uses the row's position and list size at call time.
 */
package app.category.viewholder

import com.samsung.android.app.reminder.ui.list.category.setting.CategoryCallbacks
import com.samsung.android.app.reminder.ui.list.main.ReorderAction

import java.util.function.Supplier

class ReorderLabelSupplier(
    val holder: CategoryViewHolder,
    val action: ReorderAction
) : Supplier<Pair<Int, CharSequence>?> {

    /**
     * The pair holds the label resource id, which MoveActionFunction maps back to an action,
     * together with the resolved text.
     */
    override fun get(): Pair<Int, CharSequence>? {
        val fragment = holder.fragment
        val pos = holder.bindingAdapterPosition
        val size = fragment.adapter.items.size

        val callbacks = CategoryCallbacks(fragment)

        // If the item is not movable - no label for this action
        return if (ReorderAction.isMovableByCustomAction(pos, action, size, callbacks)) {
            val actionId = action.label
            val label = holder.context.getString(actionId)
            actionId to label
        } else null
    }
}
