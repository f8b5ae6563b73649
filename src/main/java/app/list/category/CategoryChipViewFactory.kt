package app.list.category

import android.view.ViewGroup
import com.samsung.android.app.reminder.R

/**
 * Creates a chip that shows an item quantity.
 */
class CategoryChipViewFactory : (ViewGroup, BindingCallback) -> QuantityViewHolder {
    override fun invoke(parent: ViewGroup, callback: BindingCallback): QuantityViewHolder {
        return QuantityViewHolder(parent, R.layout.list_category_item_quantity_chip_item, callback)
    }
}
