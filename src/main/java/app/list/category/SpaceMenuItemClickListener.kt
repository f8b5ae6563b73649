/*
 * Routes context-menu clicks for one category to the callback. For each of the three known menu
 * ids, it returns the callback's boolean for this category as the handled result; for any other id
 * it returns false, so Android goes on to its default handling.
 */
package app.list.category

import com.samsung.android.app.reminder.R

import android.view.MenuItem
import com.samsung.android.app.reminder.model.type.SpaceCategory

class SpaceMenuItemClickListener(
    private val holder: ListCategoryViewHolder,
    private val category: SpaceCategory
) :
    MenuItem.OnMenuItemClickListener {
    override fun onMenuItemClick(menuItem: MenuItem): Boolean {
        val listener = holder.callback
        return when (menuItem.itemId) {
            R.id.menu_mark_all_as_read -> listener.isCategoryVisible(category)
            R.id.menu_category_edit -> listener.isCategorySelected(category)
            R.id.menu_category_pin -> listener.isCategoryExpanded(category)
            else -> false
        }
    }
}
