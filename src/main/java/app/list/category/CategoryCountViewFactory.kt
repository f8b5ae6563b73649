/*
 * Builds a ListControllerState from the list title item layout, passing the parent and the list
 * action callback through unchanged.
 */
package app.list.category

import android.view.ViewGroup
import com.samsung.android.app.reminder.R

class CategoryCountViewFactory : (ViewGroup, ListActionCallback) -> ListControllerState {
    override fun invoke(parent: ViewGroup, callback: ListActionCallback): ListControllerState {
        return ListControllerState(parent, R.layout.item_list_title_item_layout, callback)
    }
}
