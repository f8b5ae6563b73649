/*
 * Consumer with two unrelated behaviors chosen by kind. Kind 0 sends a group-share message by
 * running a SendMessageAction on the service it receives. Other kinds adjust a ListFragment's list
 * insets.
 */
package app.groupshare;

import com.samsung.android.app.reminder.ui.common.view.ReminderRecyclerView;
import com.samsung.android.app.reminder.ui.list.ListFragment;
import com.samsung.android.app.reminder.data.groupshare.GroupShareService;

import androidx.core.graphics.Insets;

import java.util.function.Consumer;

public final class ReminderRecyclerInsetConsumer implements Consumer {
    public final int kind;
    public final Object target;

    public ReminderRecyclerInsetConsumer(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object object) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0: {
                ((SendMessageAction) target).invoke((GroupShareService) object);
                return;
            }
            default: {
                ListFragment fragment = (ListFragment) target;
                ReminderRecyclerView view = (ReminderRecyclerView) object;
                ReminderRecyclerView recyclerView = fragment.recyclerView;
                // The rounded-corner inset copies the list's horizontal padding and has zero top
                // and bottom, so padding left 16 and right 24 gives Insets(16, 0, 24, 0).
                recyclerView.setRoundedCornerInset(Insets.of(recyclerView.getPaddingLeft(), 0, fragment.recyclerView.getPaddingRight(), 0));
                return;
            }
        }
    }
}
