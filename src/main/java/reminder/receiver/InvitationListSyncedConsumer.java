/*
 * Writes a debug log line under the LocalGroupShareReceiver tag, showing the synced invitation
 * list as rendered by CollectionUtils.listToString; the list is not used otherwise.
 */
package reminder.receiver;

import com.samsung.android.app.reminder.base.utils.CollectionUtils;
import com.samsung.android.app.reminder.ui.eventreceiver.LocalGroupShareReceiver;

import app.log2.Logger2;

import java.util.List;
import java.util.function.Consumer;

public final class InvitationListSyncedConsumer implements Consumer {
    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        // Input that is not a List fails this cast with ClassCastException.
        List list = (List) obj;
        int state = LocalGroupShareReceiver.STATE;
        Logger2.logDebug("LocalGroupShareReceiver", "Invitation List Synced " + CollectionUtils.listToString(list));
    }
}
