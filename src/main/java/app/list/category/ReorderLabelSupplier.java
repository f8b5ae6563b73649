/*
 * Supplier that returns a pair of a reorder action's label resource id and its resolved string, or
 * null when the callback does not allow that action at the row's position.
 */
package app.list.category;

import com.samsung.android.app.reminder.ui.list.main.ReorderAction;

import java.util.function.Supplier;

import kotlin.Pair;

public final class ReorderLabelSupplier implements Supplier {
    public final ReminderViewHolder viewHolder;
    public final ReorderAction action;

    public ReorderLabelSupplier(ReminderViewHolder reminderViewHolder, ReorderAction reorderAction) {
        this.viewHolder = reminderViewHolder;
        this.action = reorderAction;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        ReminderViewHolder reminderViewHolder = this.viewHolder;
        // The position is read when get is called, so it can be -1 for a holder that is not bound,
        // and it is passed to canPerformReorder as it is.
        int bindingAdapterPosition = reminderViewHolder.getBindingAdapterPosition();
        ReorderAction reorderAction = this.action;
        if (!reminderViewHolder.callback.canPerformReorder(bindingAdapterPosition, reorderAction)) {
            return null;
        }
        int label = reorderAction.getLabel();
        return new Pair(Integer.valueOf(label), reminderViewHolder.itemView.getResources().getString(label));
    }
}
