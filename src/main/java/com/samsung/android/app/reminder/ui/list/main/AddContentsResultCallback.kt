package com.samsung.android.app.reminder.ui.list.main

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

/**
 * Result of the add screen opened through the main list's launcher: handled by the list like the
 * add/detail request 1020 (a completed or copied reminder).
 */
class AddContentsResultCallback(val activity: MainListActivity) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        activity.listFragment?.handleActivityResult(1020, result.resultCode, result.data)
    }
}
