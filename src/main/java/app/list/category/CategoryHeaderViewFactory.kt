package app.list.category

import android.view.ViewGroup
import com.samsung.android.app.reminder.R

/**
 * Creates header rows for the category list.
 */
class CategoryHeaderViewFactory : (ViewGroup, BindingCallback) -> ReminderViewHolder {
    override fun invoke(parent: ViewGroup, callback: BindingCallback): ReminderViewHolder {
        return ReminderViewHolder(parent, R.layout.list_category_header, callback)
    }
}
