/*
 * Handles a group-info result for one category item. If the item at the stored position still
 * shows that category, it records a selection state built from the group type and opens the item's
 * context menu at the last touch point. Otherwise it only clears the presenter's long-press flag,
 * and only when the stored position equals touchSequence, so a result for an older touch leaves
 * that flag alone.
 */
package app.list.category

import com.samsung.android.app.reminder.base.groupshare.GroupInfo
import com.samsung.android.app.reminder.model.type.SpaceCategory
import java.util.function.Consumer

class GroupInfoConsumer(
    presenter: ListCategoryItemViewHolder, category: SpaceCategory,
    position: Int,
    owner: ListCategoryViewHolder
) : Consumer<Any> {

    private val presenter: ListCategoryItemViewHolder = presenter
    private val category: SpaceCategory = category

    private val position: Int = position

    /**
     * The argument must be a GroupInfo; any other type makes the cast throw ClassCastException.
     */
    override fun accept(groupInfo: Any) {
        val info: GroupInfo = groupInfo as GroupInfo
        if (!presenter.isSameCategoryAt(
                position,
                category
            )
        ) {
            if (position != presenter.touchSequence) return
        } else {
            // Only the exact group type "UNM1" counts as selected; any other value gives false.
            val selected: Boolean = info.groupType == "UNM1"
            presenter.pendingAction = (
                ListCategoryViewHolder.createSelectionState(
                    category,
                    selected
                )
            )
            // The category is checked again after pendingAction is set; if it no longer matches,
            // control drops to the touchSequence check below instead of opening a menu.
            if (presenter.isSameCategoryAt(
                    position,
                    category
                )
            ) {
                if (position == presenter.touchSequence) {
                    presenter.isLongPressPending = false
                }
                // showContextMenu returns whether a menu was shown, and that result is stored on
                // the owner.
                presenter.owner.contextMenuPending = presenter.itemView.showContextMenu(
                    presenter.lastX,
                    presenter.lastY
                )
                return
            }
            if (position != presenter.touchSequence) return
        }
        presenter.isLongPressPending = false
    }
}
