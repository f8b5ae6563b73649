/*
 * Consumer dispatching on kind. Kind 0 casts its target to an ArrayList and appends a
 * LocalGraphUuidItem built from each incoming Reminder's uuid, graph uuid and space id. That is
 * the same record LocalGraphUuidCollector adds. Any other kind asks a LocationMapFragment target
 * to update its save menu state for a LocationProvider input.
 */
package app.reminder.sync;

import com.samsung.android.app.calendar.commonlocationpicker.LocationMapFragment;
import com.samsung.android.app.calendar.commonlocationpicker.LocationProvider;
import com.samsung.android.app.reminder.data.sync.graph.LocalGraphUuidItem;
import com.samsung.android.app.reminder.model.type.Reminder;

import java.util.ArrayList;
import java.util.function.Consumer;

public final class ReminderCollector implements Consumer {
    public final int kind;
    public final Object target;

    public ReminderCollector(final Object target, final int n) {
        this.kind = n;
        this.target = target;
    }

    @Override
    public final void accept(final Object o) {
        final int kind = this.kind;
        final Object target = this.target;
        switch (kind) {
            default: {
                ((LocationMapFragment)target).updateSaveMenuState((LocationProvider)o);
                return;
            }
            case 0: {
                // The list belongs to the caller, and a reminder seen twice is appended twice.
                final ArrayList list = (ArrayList)target;
                final Reminder reminder = (Reminder)o;
                list.add(new LocalGraphUuidItem(reminder.getUuid(), reminder.getGraphUuid(), reminder.getSpaceId()));
                return;
            }
        }
    }
}
