/*
 * Builds an ActionItemViewHolder from the category empty layout, passing the parent and the list
 * action callback through unchanged.
 */
package app.list.category

import android.view.ViewGroup
import com.samsung.android.app.reminder.R

class CategoryEmptyViewFactory : (ViewGroup, ListActionCallback) -> ActionItemViewHolder {
    override fun invoke(parent: ViewGroup, callback: ListActionCallback): ActionItemViewHolder {
        return ActionItemViewHolder(parent, R.layout.list_category_empty_layout, callback)
    }
}
