/*
 * Long-pressing a category either starts a drag reorder, when there is more than one category and
 * the finger has moved past the touch slop, or opens the category context menu. It plays its own
 * haptic feedback only when one of these succeeds.
 */
package app.list.category;

import android.view.HapticFeedbackConstants;
import android.view.View;

import com.samsung.android.app.reminder.model.type.SpaceCategoryWithCount;

public final class CategoryLongClickListener implements View.OnLongClickListener {
    public final  ListCategoryItemViewHolder holder;

    public CategoryLongClickListener(ListCategoryItemViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final boolean onLongClick(View view) {
        ListCategoryViewHolder owner = holder.owner;
        SpaceCategoryWithCount categoryList = owner.categoryList;
        int bindingAdapterPosition = holder.getBindingAdapterPosition();
        // Rejects NO_POSITION (-1) and positions past the end of the current category list.
        if (bindingAdapterPosition <= -1 || bindingAdapterPosition >= categoryList.size()) {
            return false;
        }
        // Premium mode turns off long-press actions; returning false leaves the long click
        // unconsumed.
        if (owner.callback.isPremium()) {
            return false;
        }
        // The framework plays a long-press haptic itself when a long click is consumed and haptics
        // are enabled on the view, so turning them off first leaves only the explicit feedback
        // played below.
        holder.itemView.setHapticFeedbackEnabled(false);
        boolean handled = false;
        // A single category cannot be reordered, so in that case the long press always goes to the
        // context menu.
        if (categoryList.size() > 1 && holder.isMovedBeyondTouchSlop()) {
            if (!holder.startReorder(bindingAdapterPosition)) {
                holder.itemView.post(new EnableHapticRunnable(holder));
            } else {
                handled = true;
            }
        } else if (!holder.showCategoryContextMenu()) {
            holder.itemView.post(new EnableHapticRunnable(holder));
        } else {
            handled = true;
        }
        if (handled) {
            // FLAG_IGNORE_VIEW_SETTING plays the feedback even though haptics were turned off on
            // the view above.
            holder.itemView.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS, HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING);
            holder.itemView.post(new EnableHapticTaskRunnable(holder));
        }
        return handled;
    }
}
