/*
 * Builds a ListHeaderViewHolder from the category wrap layout and seeds both remembered sizes with
 * -2 before returning it.
 */
package app.list.category

import android.view.ViewGroup
import com.samsung.android.app.reminder.R

class CategoryWrapViewFactory : (ViewGroup, ListActionCallback) -> ListHeaderViewHolder {
    override fun invoke(parent: ViewGroup, callback: ListActionCallback): ListHeaderViewHolder {
        val holder = ListHeaderViewHolder(parent, R.layout.list_category_wrap, callback)
        holder.lastWidth = -2
        holder.lastHeight = -2
        return holder
    }
}
