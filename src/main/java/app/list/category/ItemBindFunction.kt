/*
 * Binds a card only when the holder is a ReminderViewHolder2 that still has an adapter position,
 * then gives its container the list-item background and clips it to the outline; other holders are
 * left alone.
 */
package app.list.category

import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.ui.common.utils.ViewUtils

class ItemBindFunction : (ElevatedCardViewHolder) -> Unit {
    override fun invoke(holder: ElevatedCardViewHolder) {
        if (holder is ReminderViewHolder2) {
            val viewHolderBindingAdapterPosition = holder.bindingAdapterPosition
            // NO_POSITION means the holder is detached or being removed, so it is skipped.
            if (viewHolderBindingAdapterPosition != RecyclerView.NO_POSITION) {
                holder.bindItem(viewHolderBindingAdapterPosition)
                val relative = holder.containerView
                ViewUtils.setBackground(relative, R.drawable.reminder_list_item_bg)
                relative.clipToOutline = true
            }
        }
    }
}
