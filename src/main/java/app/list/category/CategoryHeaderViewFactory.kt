/*
 * Builds a ReminderViewHolder from the category header layout, passing the parent and the list
 * action callback through unchanged.
 */
package app.list.category

import android.view.ViewGroup
import com.samsung.android.app.reminder.R

class CategoryHeaderViewFactory : (ViewGroup, ListActionCallback) -> ReminderViewHolder {
    override fun invoke(parent: ViewGroup, callback: ListActionCallback): ReminderViewHolder {
        return ReminderViewHolder(parent, R.layout.list_category_header, callback)
    }
}
