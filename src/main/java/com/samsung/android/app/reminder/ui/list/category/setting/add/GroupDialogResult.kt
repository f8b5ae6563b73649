/*
 * Closes the group dialog. When result is true, it starts group setup if a setup intent exists and
 * opens the group page otherwise. Nothing happens unless the dialog is showing.
 */
package com.samsung.android.app.reminder.ui.list.category.setting.add

import com.samsung.android.app.reminder.base.groupshare.GroupShareHelper
import app.widget.category.PlaceUtils

internal fun handleGroupDialogResult(fragment: AddCategoryFragment, result: Boolean) {
    val dialog = fragment.dialogBuilder
    if (dialog != null && dialog.isShowing) {
        fragment.dialogBuilder?.dismiss()
        if (result) {
            val setupIntent = GroupShareHelper.getServiceSetupIntent()
            if (setupIntent != null) {
                // Request code 70001 identifies this setup result when it returns to the activity.
                PlaceUtils.startActivityForResultSafely(fragment.activity, setupIntent, 70001)
            } else {
                fragment.openGroupPage(fragment.activity)
            }
        }
    }
}
