package preset

import com.samsung.android.app.reminder.ui.list.main.ItemMoveChecker2
import com.samsung.android.app.reminder.ui.list.main.ReorderAction
import java.util.function.Function

/**
 * Runs the reorder accessibility action chosen on a preset row: moves the preset in the list and
 * has the presenter store the new order. False when no action matches or the row cannot move.
 */
class PresetMoveActionFunction(private val holder: PresetViewHolder2) : Function<Int, Boolean?> {
    override fun apply(resId: Int): Boolean? {
        val action = ReorderAction.fromLabel(resId) ?: return false
        val fragment = holder.listener as? CustomPresetFragment ?: return false
        val adapter = fragment.adapter ?: return false
        val pos = holder.bindingAdapterPosition
        val checker = ItemMoveChecker2 { from, to -> adapter.isValidMoveRange(from, to) }
        val newPos = ReorderAction.findMovablePositionByCustomAction(pos, action, adapter.itemCount, checker)
        if (newPos == pos) return false
        val presets = adapter.presets?.toMutableList() ?: return false
        presets.add(newPos - 1, presets.removeAt(pos - 1))
        adapter.presets = presets
        adapter.notifyItemMoved(pos, newPos)
        fragment.presenter?.moveItem(pos, newPos)
        return true
    }
}
