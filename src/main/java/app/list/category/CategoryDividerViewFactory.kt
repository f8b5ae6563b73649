package app.list.category

import android.view.ViewGroup
import com.samsung.android.app.reminder.R

/**
 * Creates the search result row (a reminder row) with no filter and an empty search query.
 */
class CategoryDividerViewFactory : (ViewGroup, ListActionCallback) -> SearchListViewHolder {
    override fun invoke(parent: ViewGroup, callback: ListActionCallback): SearchListViewHolder {
        val holder = SearchListViewHolder(parent, R.layout.list_category_header, callback)
        holder.completedFilter = false
        holder.searchQuery = ""
        return holder
    }
}
