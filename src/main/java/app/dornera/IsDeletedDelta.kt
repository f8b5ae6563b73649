/*
 * Accepts a SyncItem only when its opType is OP_DELETED, and GarroVoRunner uses it to pick
 * deletions.
 */
package app.dornera

import com.samsung.android.app.reminder.data.dornera.syncdata.SyncData.OpType
import reminder.sync.SyncItem

class IsDeletedDelta : Function1<SyncItem, Boolean> {

    override fun invoke(item: SyncItem): Boolean {
        return item.opType == OpType.OP_DELETED
    }
}
