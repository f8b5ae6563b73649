/*
 * Sets the start margin of a sync status row: the sync_icon_margin dimension, truncated to whole
 * pixels, while syncing or completed, and 0 for any other or null state.
 */
package app.list.category

import android.view.ViewGroup
import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.ui.list.viewholders.SyncState
import java.util.function.Consumer

class SyncMarginConsumer(
    val item: MessageListItem,
    val holder: SyncStatusViewHolder,
) : Consumer<Any?> {
    override fun accept(target: Any?) {
        // Any target that is not MarginLayoutParams makes this cast throw.
        val mlp = target as ViewGroup.MarginLayoutParams
        if (item.syncState == SyncState.SYNCING || item.syncState == SyncState.COMPLETED) {
            mlp.marginStart = holder.itemView.resources.getDimension(R.dimen.sync_icon_margin).toInt()
        } else {
            mlp.marginStart = 0
        }
    }
}
