/*
 * Builds a TextItemViewHolder from the category footer layout, passing the parent and the list
 * action callback through unchanged.
 */
package app.list.category

import android.view.ViewGroup
import com.samsung.android.app.reminder.R

class CategoryFooterViewFactory : (ViewGroup, ListActionCallback) -> TextItemViewHolder {
    override fun invoke(parent: ViewGroup, callback: ListActionCallback): TextItemViewHolder {
        return TextItemViewHolder(parent, R.layout.list_category_footer_layout, callback)
    }
}
