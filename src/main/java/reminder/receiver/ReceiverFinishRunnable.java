/*
 * Ends an asynchronous broadcast. It clears the group sync state, schedules a delayed group
 * session start, and only then finishes the stored PendingResult, which must be finished exactly
 * once.
 */
package reminder.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;

import com.samsung.android.app.reminder.ui.common.utils.GroupShareUtils;
import com.samsung.android.app.reminder.ui.eventreceiver.LocalGroupShareReceiver;

public final class ReceiverFinishRunnable implements Runnable {

    public final Context context;

    public final BroadcastReceiver.PendingResult pendingResult;

    public ReceiverFinishRunnable(Context context, BroadcastReceiver.PendingResult pendingResult) {
        this.context = context;
        this.pendingResult = pendingResult;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int state = LocalGroupShareReceiver.STATE;
        Context context = this.context;
        GroupShareUtils.clearGroupSyncState(context);
        GroupShareUtils.startGroupSessionDelayed(context);
        // finish comes last so both GroupShareUtils calls run before the broadcast is released; if
        // either throws, finish is never reached.
        this.pendingResult.finish();
    }
}
