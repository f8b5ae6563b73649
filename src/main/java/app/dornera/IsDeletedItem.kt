/*
 * True exactly when the SyncItem's opType is OP_DELETED, and every other type yields false.
 */
package app.dornera

import com.samsung.android.app.reminder.data.dornera.syncdata.SyncData.OpType
import reminder.sync.SyncItem

class IsDeletedItem : Function1<SyncItem, Boolean> {

    override fun invoke(item: SyncItem): Boolean {
        return item.opType == OpType.OP_DELETED
    }
}
