/*
 * Function that maps a SpaceCategory to a new SyncItem. The item's graph id is the category's
 * space id, its pending flag marks a cloud-deleted category, and its operation type is chosen from
 * both.
 */
package app.reminder.sync;

import com.samsung.android.app.reminder.data.dornera.syncdata.SyncData;
import com.samsung.android.app.reminder.model.type.SpaceCategory;

import java.util.function.Function;

import reminder.sync.SyncItem;

public final class SpaceCategoryToSyncItem implements Function {
    @Override
    public final Object apply(final Object o) {
        final SpaceCategory spaceCategory = (SpaceCategory)o;
        final String spaceId = spaceCategory.getSpaceId();
        int n;
        // Only a flag value of exactly 1 counts as deleted; any other value maps to not pending.
        if (spaceCategory.isDeletedForCloud() == 1) {
            n = 1;
        }
        else {
            n = 0;
        }
        spaceCategory.getId();
        final SyncItem syncOperation = new SyncItem();
        syncOperation.category = spaceCategory;
        syncOperation.localId = "";
        syncOperation.graphId = spaceId;
        syncOperation.pending = (n != 0);
        // Worked cases: a null or empty space id gives OP_CREATED, even when the category is
        // deleted. A set id with flag 1 gives OP_DELETED, otherwise OP_UPDATED.
        if (spaceId != null && !spaceId.equals("")) {
            if (n != 0) {
                syncOperation.opType = SyncData.OpType.OP_DELETED;
            }
            else {
                syncOperation.opType = SyncData.OpType.OP_UPDATED;
            }
        }
        else {
            syncOperation.opType = SyncData.OpType.OP_CREATED;
        }
        return syncOperation;
    }
}
