/*
 * Answers two kinds of callback from one class and picks its role from the owner it is given. As a
 * move check it treats the owner as a CategoryFragment and asks the fragment's adapter about the
 * drop. As a bottom navigation menu handler it treats the owner as an ImageViewerActivity.
 */
package com.samsung.android.app.reminder.ui.list.category.setting

import android.view.MenuItem
import com.samsung.android.app.reminder.commonimageviewer.ui.ImageViewerActivity
import com.samsung.android.app.reminder.ui.list.main.ItemMoveChecker2
import com.google.android.material.navigation.NavigationBarView.OnItemSelectedListener as MenuItemHandler

/** Move check for the category list and menu item handling for the image viewer. */
internal class CategoryCallbacks(private val owner: Any) : ItemMoveChecker2, MenuItemHandler {
    override fun isMoveAllowed(from: Int, to: Int): Boolean {
        owner as CategoryFragment
        val fromHolder = owner.recyclerView.findViewHolderForAdapterPosition(from)
        val toHolder = owner.recyclerView.findViewHolderForAdapterPosition(to)
        // A move is refused when the source row has no bound view holder. A null target holder is
        // still handed to the adapter.
        return if (fromHolder != null && owner.adapter.isDropAllowed(fromHolder, toHolder)) {
            true
        } else {
            false
        }
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        ImageViewerActivity.handleMenuItem(owner as ImageViewerActivity, item)
        // Returning false tells the navigation bar not to show the tapped item as selected.
        return false
    }
}
