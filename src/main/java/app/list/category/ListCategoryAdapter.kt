/*
 * Serves the category list held by the shared ListControllerState. The item count comes from
 * host.categoryList, every row uses a single view type, and each row gets the same inflated layout
 * with the host as callback.
 */
package app.list.category

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.app.reminder.R

class ListCategoryAdapter(
    val host: ListControllerState,
    expandController: LazyValueSupplier,
) : EnableStateAdapter<RecyclerView.ViewHolder>(expandController) {
    /**
     * A null categoryList gives an empty list instead of failing.
     */
    override fun getItemCount(): Int = host.categoryList?.itemCount ?: 0

    /**
     * The position is the id, so an id belongs to a slot and not to a category when items move.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun getItemViewType(position: Int): Int = 0

    /**
     * Creates a [ReminderViewHolder2] for every automatic list item.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        val mInflateView =
            LayoutInflater
                .from(parent.context)
                .inflate(R.layout.reminder_list_item_layout, parent, false)
        val callback = host
        return ReminderViewHolder2(callback, mInflateView)
    }
}
