package app.list.category

import android.view.ViewGroup
import com.samsung.android.app.reminder.R

/**
 * Creates the title row for the category section.
 */
class CategoryTitleViewFactory : (ViewGroup, BindingCallback) -> CategoryViewHolder {
    override fun invoke(parent: ViewGroup, callback: BindingCallback): CategoryViewHolder {
        return CategoryViewHolder(parent, R.layout.list_category_title, callback)
    }
}
