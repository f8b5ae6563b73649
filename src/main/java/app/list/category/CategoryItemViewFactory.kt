/*
 * Builds a CardViewHolder from the category item layout, passing the parent and callback through
 * unchanged.
 */
package app.list.category

import android.view.ViewGroup
import com.samsung.android.app.reminder.R

class CategoryItemViewFactory : (ViewGroup, ListActionCallback) -> CardViewHolder {
    override fun invoke(parent: ViewGroup, callback: ListActionCallback): CardViewHolder {
        return CardViewHolder(parent, R.layout.list_category_item, callback)
    }
}
