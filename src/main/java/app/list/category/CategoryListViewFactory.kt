/*
 * Builds the ListCategoryViewHolder from the category layout. Before returning the holder, it
 * gives it a freshly constructed SpaceCategoryWithCount, so categoryList is already set when the
 * holder is first used.
 */
package app.list.category

import android.view.ViewGroup
import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.model.type.SpaceCategoryWithCount

class CategoryListViewFactory : (ViewGroup, ListActionCallback) -> ListCategoryViewHolder {
    override fun invoke(parent: ViewGroup, callback: ListActionCallback): ListCategoryViewHolder {
        val holder = ListCategoryViewHolder(parent, R.layout.list_category_layout, callback)
        holder.categoryList = SpaceCategoryWithCount()
        return holder
    }
}
