package app.list.category

import android.view.ViewGroup
import com.samsung.android.app.reminder.R

/**
 * Creates the title row for the category section.
 */
class CategoryTitleViewFactory : (ViewGroup, ListActionCallback) -> CategoryViewHolder {
    override fun invoke(parent: ViewGroup, callback: ListActionCallback): CategoryViewHolder {
        return object : CategoryViewHolder(parent, R.layout.list_category_title, callback) {
            // The title row only holds the grid; binding just keeps its span count current.
            override fun bindContent() = updateSpanCount()
        }
    }
}
