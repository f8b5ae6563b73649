/*
 * Performs an accessibility reorder for one row. It maps the action's label id back to a
 * ReorderAction and asks for the reachable position in the adapter's list. If that position
 * differs from the current one, it moves the item, records the drop and announces the new
 * position.
 */
package app.category.viewholder

import com.samsung.android.app.reminder.ui.common.utils.AccessibilityUtils2
import com.samsung.android.app.reminder.ui.list.category.setting.ItemMoveChecker
import com.samsung.android.app.reminder.ui.list.category.setting.StringResFormatter
import com.samsung.android.app.reminder.ui.list.main.ReorderAction

import java.util.function.Function

/**
 * Moves the item for the chosen reorder accessibility action.
 */
class MoveActionFunction(
    val holder: CategoryViewHolder
) : Function<Int, Boolean?> {

    /**
     * Returns false when the id matches no action, or when the computed position equals the
     * current one.
     */
    override fun apply(resId: Int): Boolean? {
        val action = if (resId != null) ReorderAction.fromLabel(resId) else null
        var isApplied = false
        if (action != null) {
            val fragment = holder.fragment
            val pos = holder.bindingAdapterPosition
            val size = fragment.adapter.items.size
            val newPos = ReorderAction.findMovablePositionByCustomAction(pos, action, size, ItemMoveChecker(fragment))
            if (pos != newPos) {
                fragment.adapter.onMoved(holder, pos, newPos)
                fragment.adapter.onDropped(pos, newPos)
                AccessibilityUtils2.announce(fragment.requireContext(), StringResFormatter(newPos))

                isApplied = true
            }
        }
        return isApplied
    }

}
