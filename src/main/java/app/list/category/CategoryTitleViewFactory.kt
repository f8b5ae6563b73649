package app.list.category

import android.view.ViewGroup
import com.samsung.android.app.reminder.R

/**
 * Creates the title row for the category section.
 */
class CategoryTitleViewFactory : (ViewGroup, ListActionCallback) -> CategoryViewHolder {
    override fun invoke(parent: ViewGroup, callback: ListActionCallback): CategoryViewHolder {
        return CategoryViewHolder(parent, R.layout.list_category_title, callback)
    }
}
