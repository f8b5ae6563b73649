/*
 * Builds a QuantityViewHolder from the quantity chip item layout, passing the parent and the list
 * action callback through unchanged.
 */
package app.list.category

import android.view.ViewGroup
import com.samsung.android.app.reminder.R

class CategoryChipViewFactory : (ViewGroup, ListActionCallback) -> QuantityViewHolder {
    override fun invoke(parent: ViewGroup, callback: ListActionCallback): QuantityViewHolder {
        return QuantityViewHolder(parent, R.layout.list_category_item_quantity_chip_item, callback)
    }
}
