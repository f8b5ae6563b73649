/*
 * Takes a list and applies to each element a DualActionConsumer built from the owning
 * ReminderLoadCallback with argument 1.
 */
package app.space.sync;

import com.samsung.android.app.reminder.ui.list.main.DualActionConsumer;

import java.util.List;
import java.util.function.Consumer;

public final class ListItemConsumer implements Consumer {
    public final ReminderLoadCallback owner;

    public ListItemConsumer(ReminderLoadCallback callback) {
        this.owner = callback;
    }

    @Override
    public final void accept(Object obj) {
        ReminderLoadCallback callback = this.owner;
        List list = (List) obj;
        list.forEach(new DualActionConsumer(callback, 1));
    }
}
