/*
 * Four lambdas behind one kind switch: 0 tests a sync item for create or update, 1 sets a content
 * description, 2 reads a string resource, and any other kind builds RepeatData from an Int.
 */
package app.dornera

import android.content.Context
import com.samsung.android.app.reminder.data.dornera.syncdata.SyncData.OpType
import com.samsung.android.libcalendar.picker.repeat.core.model.RepeatData
import reminder.sync.SyncItem
import androidx.glance.semantics.contentDescription

class GarroVoFunction(private val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(item: Any?): Any? {
        when (kind) {
            0 -> {
                val syncItem = item as SyncItem
                val opType = syncItem.opType
                return opType == OpType.OP_CREATED || opType == OpType.OP_UPDATED
            }
            1 -> {
                val receiver = item as androidx.glance.semantics.SemanticsPropertyReceiver
                receiver.contentDescription = "Brief Widget Permission"
                return Unit
            }
            2 -> {
                // A null context fails the !! check with NullPointerException.
                val context = item as Context?
                return context!!.getString(2131951659)
            }
            else -> return RepeatData().apply { (item as Int?)?.takeIf { it > 0 }?.let { hasRepeat = true; frequency = it; interval = RepeatData.DEFAULT_INTERVAL } }
        }
    }
}
