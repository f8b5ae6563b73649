/*
 * On each value it receives, calls LocalGroupShareReceiver.removeInvitationCard with the stored
 * context, group id and group actions. The Boolean it gets is cast but not consulted, so true and
 * false lead to the same removal.
 */
package reminder.receiver;

import android.content.Context;

import com.samsung.android.app.reminder.ui.eventreceiver.LocalGroupShareReceiver;
import com.samsung.android.app.reminder.ui.list.group.GroupActions;

import java.util.function.Consumer;

public final class GroupShareConsumer implements Consumer {

    public final Context context;

    public final String groupId;

    public final GroupActions groupActions;

    public GroupShareConsumer(LocalGroupShareReceiver localGroupShareReceiver, Context context, String groupId, GroupActions groupActions) {
        this.context = context;
        this.groupId = groupId;
        this.groupActions = groupActions;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        // Anything other than a Boolean or null makes this cast throw ClassCastException before
        // the card is removed.
        Boolean result = (Boolean) obj;
        LocalGroupShareReceiver.removeInvitationCard(this.context, this.groupId, this.groupActions);
    }
}
