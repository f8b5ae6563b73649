package com.samsung.android.app.reminder.ui.list.category.setting

import com.samsung.android.app.reminder.ui.list.main.ItemMoveChecker2

/** Tells whether an item may be moved from one adapter position to another. */
internal class ItemMoveChecker(private val fragment: CategoryFragment) : ItemMoveChecker2 {
    override fun isMoveAllowed(from: Int, to: Int): Boolean {
        // Either holder is null when that position is not laid out; a null source holder always
        // refuses the move.
        val fromHolder = fragment.recyclerView.findViewHolderForAdapterPosition(from)
        val toHolder = fragment.recyclerView.findViewHolderForAdapterPosition(to)
        // A null target holder is still passed to the adapter, which decides whether dropping
        // there is allowed.
        return if (fromHolder != null && fragment.adapter.isDropAllowed(fromHolder, toHolder)) {
            true
        } else {
            false
        }
    }
}
