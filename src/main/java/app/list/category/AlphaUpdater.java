/*
 * Sets a reminder row's alpha from a Float passed to accept. The update happens only when the
 * holder still shows the same reminder (matched by UUID) as the item captured at construction, so
 * a holder that has since been rebound to another reminder keeps its alpha.
 */
package app.list.category;

import androidx.core.util.Consumer;

import com.samsung.android.app.reminder.model.type.ListItem;

import java.util.Objects;

public final class AlphaUpdater implements Consumer {
    public final ReminderViewHolder viewHolder;
    public final ListItem targetItem;

    public AlphaUpdater(ReminderViewHolder reminderViewHolder, ListItem listItem) {
        this.viewHolder = reminderViewHolder;
        this.targetItem = listItem;
    }

    @Override // androidx.core.util.Consumer
    public final void accept(Object obj) {
        ReminderViewHolder reminderViewHolder = this.viewHolder;
        ListItem listItem = this.targetItem;
        Float f = (Float) obj;
        // A null target item skips the update and leaves the view's alpha unchanged.
        if (listItem != null) {
            ListItem listItem2 = reminderViewHolder.item;
            // Objects.equals treats two null UUIDs as a match, so two reminders that both lack a
            // UUID still pass this check.
            if (listItem2 != null && Objects.equals(listItem.getReminderUuid(), listItem2.getReminderUuid())) {
                reminderViewHolder.itemView.setAlpha(f.floatValue());
                return;
            }
            return;
        }
        reminderViewHolder.getClass();
    }
}
