/*
 * Function that wraps a Reminder in a SyncItem with its uuid, graph uuid, modified time and a
 * pending flag equal to deleted-for-graph. It then picks the sync operation.
 */
package app.reminder.sync;

import com.samsung.android.app.reminder.data.dornera.syncdata.SyncData;
import com.samsung.android.app.reminder.model.type.Reminder;
import reminder.sync.SyncItem;

import java.util.function.Function;

public final class ReminderToSyncItemMapper implements Function {
    public final Object apply(Object obj) {
        Reminder reminder = (Reminder) obj;
        String graphUuid = reminder.getGraphUuid();
        String uuid = reminder.getUuid();
        boolean deleted = reminder.getDeletedForGraph() == 1;
        SyncItem syncItem = new SyncItem();
        syncItem.reminder = reminder;
        syncItem.updatedTime = reminder.getModifiedTime();
        syncItem.localId = uuid;
        syncItem.graphId = graphUuid;
        syncItem.pending = deleted;
        // A null or empty graph uuid gives OP_CREATED and is checked first, so a deleted reminder
        // without a graph uuid is still created; otherwise deleted wins over updated.
        if (graphUuid == null || graphUuid.equals("")) {
            syncItem.opType = SyncData.OpType.OP_CREATED;
            return syncItem;
        }
        if (deleted) {
            syncItem.opType = SyncData.OpType.OP_DELETED;
            return syncItem;
        }
        syncItem.opType = SyncData.OpType.OP_UPDATED;
        return syncItem;
    }
}
