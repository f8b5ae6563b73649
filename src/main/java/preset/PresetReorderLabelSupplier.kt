package preset

import com.samsung.android.app.reminder.ui.list.main.ItemMoveChecker2
import com.samsung.android.app.reminder.ui.list.main.ReorderAction
import java.util.function.Supplier

/**
 * The accessibility label of one reorder action of a preset row, offered only while the row can
 * move that way among the preset rows (the header and add rows stay in place).
 */
class PresetReorderLabelSupplier(
    private val holder: PresetViewHolder2,
    private val action: ReorderAction
) : Supplier<Pair<Int, CharSequence>?> {
    override fun get(): Pair<Int, CharSequence>? {
        val adapter = (holder.listener as? CustomPresetFragment)?.adapter ?: return null
        val pos = holder.bindingAdapterPosition
        val checker = ItemMoveChecker2 { from, to -> adapter.isValidMoveRange(from, to) }
        return if (ReorderAction.isMovableByCustomAction(pos, action, adapter.itemCount, checker)) {
            action.label to holder.context.getString(action.label)
        } else null
    }
}
