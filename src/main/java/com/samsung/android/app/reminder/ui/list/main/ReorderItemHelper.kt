/*
 * Acts as a LifecycleOwner backed by its own LifecycleRegistry and holds the main list's fragment,
 * adapter and presenter. Its companion provides two stateless checks: whether a drag's source and
 * target positions fit the adapter's items, and whether a reminder should be shown for the
 * fragment's list type.
 */
package com.samsung.android.app.reminder.ui.list.main

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.app.reminder.model.type.Reminder
import com.samsung.android.app.reminder.ui.list.ListAdapter2
import com.samsung.android.app.reminder.ui.list.ListFragment
import app.util.logging.LogUtil

public class ReorderItemHelper(
    public val fragment: MainListFragment?,
    public val adapter: ListAdapter2,
    public val presenter: MainListPresenter
) : LifecycleOwner {
    public val lifecycleRegistry: LifecycleRegistry = LifecycleRegistry(this)

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    public companion object {
        /**
         * Returns true, after logging, for a null target, a position of -1, or a position at or
         * beyond adapter.items.size; with 5 items, a target at index 5 is rejected.
         */
        public fun isInvalidDropIndex(
            adapter: ListAdapter2,
            holder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder?
        ): Boolean {
            if (target == null) {
                LogUtil.logError("ReorderItemHelper", "target is null")
                return true
            }
            val fromIndex = holder.bindingAdapterPosition
            val toIndex = target.bindingAdapterPosition
            val itemCount = adapter.items.size
            return if (fromIndex == -1 ||
                toIndex == -1 ||
                fromIndex >= itemCount ||
                toIndex >= itemCount
            ) {
                LogUtil.logError(
                    "ReorderItemHelper",
                    "checkIndex error $fromIndex $toIndex"
                )
                true
            } else {
                false
            }
        }

        public fun shouldShowReminder(
            fragment: ListFragment,
            reminder: Reminder?
        ): Boolean {
            // Null and completed reminders are never shown; only list type 30 also requires
            // favorite to be 0.
            if (reminder == null || reminder.isCompleted) {
                return false
            }
            if (fragment.getListType() != 30) {
                return true
            }
            return reminder.favorite == 0
        }
    }
}
