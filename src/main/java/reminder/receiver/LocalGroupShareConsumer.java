/*
 * Behaves like GroupShareConsumer: each value received triggers
 * LocalGroupShareReceiver.removeInvitationCard for the stored context, group id and group actions,
 * whatever the Boolean says.
 */
package reminder.receiver;

import android.content.Context;

import com.samsung.android.app.reminder.ui.eventreceiver.LocalGroupShareReceiver;
import com.samsung.android.app.reminder.ui.list.group.GroupActions;

import java.util.function.Consumer;

public final class LocalGroupShareConsumer implements Consumer {

    public final Context context;

    public final String groupId;

    public final GroupActions groupActions;

    public LocalGroupShareConsumer(LocalGroupShareReceiver localGroupShareReceiver, Context context, String groupId, GroupActions groupActions) {
        this.context = context;
        this.groupId = groupId;
        this.groupActions = groupActions;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        // The cast throws ClassCastException on non-Boolean input, which stops the removal call
        // below it.
        Boolean result = (Boolean) obj;
        LocalGroupShareReceiver.removeInvitationCard(this.context, this.groupId, this.groupActions);
    }
}
