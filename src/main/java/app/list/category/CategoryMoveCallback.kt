/*
 * Forwards a category move to the host's callback as onSpaceCategoryUpdated. It does nothing when
 * the callback is null.
 */
package app.list.category

import com.samsung.android.app.reminder.model.type.SpaceCategory

internal class CategoryMoveCallback(val host: ListCategoryViewHolder) : (SpaceCategory, Long, Long) -> Unit {
    override fun invoke(category: SpaceCategory, from: Long, to: Long) {
        host.callback?.onSpaceCategoryUpdated(category, from, to)
    }
}
