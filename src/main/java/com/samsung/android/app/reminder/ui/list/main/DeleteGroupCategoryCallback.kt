package com.samsung.android.app.reminder.ui.list.main

import android.app.AlertDialog
import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.model.type.SpaceCategory
import java.util.function.Consumer
import logging.Logger

/**
 * Deleting a group category after the share permission check: with the permission the delete is
 * confirmed in a dialog (DeleteGroupCategoryListener does the delete), without it nothing happens.
 */
class DeleteGroupCategoryCallback(
    private val fragment: MainListFragment,
    private val spaceCategory: SpaceCategory
) : Consumer<Boolean> {
    override fun accept(granted: Boolean) {
        val activity = fragment.activity
        if (!granted || activity == null || activity.isFinishing || activity.isDestroyed) {
            Logger.error("MainListFragment", "cannot delete group category $granted")
            return
        }
        val dialog = AlertDialog.Builder(activity)
            .setTitle(spaceCategory.name)
            .setMessage(R.string.category_setting_delete_category_message)
            .setPositiveButton(R.string.delete, DeleteGroupCategoryListener(fragment, spaceCategory))
            .setNegativeButton(android.R.string.cancel, null)
            .create()
        fragment.dialog = dialog
        dialog.show()
    }
}
