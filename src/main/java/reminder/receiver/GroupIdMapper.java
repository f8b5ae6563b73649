/*
 * Maps its input to the space category that the repository finds for the stored group id. The
 * input must really be a ReminderRepository, or the cast throws ClassCastException.
 */
package reminder.receiver;

import com.samsung.android.app.reminder.model.repository.ListenerMarker;
import com.samsung.android.app.reminder.ui.eventreceiver.LocalGroupShareReceiver;

import repository.ReminderRepository;

import java.util.function.Function;

public final class GroupIdMapper implements Function {

    public final String groupId;

    public GroupIdMapper(String groupId) {
        this.groupId = groupId;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        ListenerMarker listenerMarker = (ListenerMarker) obj;
        int state = LocalGroupShareReceiver.STATE;
        return ((ReminderRepository) listenerMarker).getSpaceCategoryByGroupId(this.groupId);
    }
}
