/*
 * Follows the same steps as ReceiverFinishRunnable: clear the group sync state, schedule the
 * delayed group session, then finish the stored PendingResult.
 */
package reminder.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;

import com.samsung.android.app.reminder.ui.common.utils.GroupShareUtils;
import com.samsung.android.app.reminder.ui.eventreceiver.LocalGroupShareReceiver;

public final class ReceiverFinishTask implements Runnable {

    public final Context context;

    public final BroadcastReceiver.PendingResult pendingResult;

    public ReceiverFinishTask(Context context, BroadcastReceiver.PendingResult pendingResult) {
        this.context = context;
        this.pendingResult = pendingResult;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int state = LocalGroupShareReceiver.STATE;
        Context context = this.context;
        GroupShareUtils.clearGroupSyncState(context);
        GroupShareUtils.startGroupSessionDelayed(context);
        // Keep finish last; an exception in the GroupShareUtils calls skips it and leaves the
        // broadcast pending.
        this.pendingResult.finish();
    }
}
