package savedstate;

import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import connection.ConnectionState;

/**
 * Shared state of a continuity session that ContinuityHelper updates under lock: the current
 * connection state and whether a selection waits for its confirmation. Threads waiting for a
 * change wait on changed; the first selection is passed to the listener, the second one confirms
 * it and is kept as result.
 */
public final class InvitationListCallback {
    public final Lock lock = new ReentrantLock();
    public final Condition changed = lock.newCondition();
    public ConnectionState state = ConnectionState.DEFAULT;
    public boolean pending;
    public int result = -1;
    public final ItemListener listener;

    public InvitationListCallback(ItemListener listener) {
        this.listener = listener;
    }

    /** Wakes every thread waiting for a change; the caller holds the lock. */
    public static void notifyChanged(InvitationListCallback callback) {
        callback.changed.signalAll();
    }

    /** Keeps the confirmed position and wakes the waiting threads; the caller holds the lock. */
    public static void handleResult(InvitationListCallback callback, int position) {
        callback.result = position;
        notifyChanged(callback);
    }

    /** Told of the position the session selected. */
    public interface ItemListener {
        void onItemChanged(int position);
    }
}
