/*
 * Takes an item count and, if the fragment still has an activity, opens a trash dialog with that
 * count stored under the "size" argument.
 */
package com.samsung.android.app.reminder.ui.list.main

import android.os.Bundle
import app.ui.click.ClickGuard
import app.ui.dialog.TrashDialogFragment
import app.log2.AppLogger
import java.util.function.Consumer

class ClearTrashObserver(private val fragment: MainListFragment) : Consumer<Int> {

    override fun accept(itemCount: Int) {
        AppLogger.i(TAG, "handleClearTrash $itemCount")
        val activity = fragment.activity
        // A fragment that is not attached has a null activity, and then nothing happens.
        activity?.let {
            val fm = it.supportFragmentManager
            // No dialog is shown when ClickGuard reports a double click for the 600 ms window, so
            // fast repeated calls do not stack dialogs.
            if (!ClickGuard.isDoubleClick(600L)) {
                val dialog = TrashDialogFragment()
                val bundle = Bundle()
                bundle.putInt("size", itemCount)
                dialog.arguments = bundle
                dialog.show(fm, "emptyDialog")
            }
        }
    }

    companion object {
        private const val TAG = "MainListFragment"
    }

}
