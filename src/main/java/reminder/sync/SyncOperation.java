/*
 * Holds a sync operation's type, local id, graph id and pending flag, and gives a compact one-line
 * form for logs.
 */
package reminder.sync;

import com.samsung.android.app.reminder.data.dornera.syncdata.SyncData;

public final class SyncOperation {
    public SyncData.OpType opType;
    public String localId;
    public String graphId;
    public boolean pending;

    public SyncOperation() {
    }

    @Override
    public String toString() {
        return "[L : " + localId + ", G : " + graphId + ", OP : " + opType + "]";
    }
}
