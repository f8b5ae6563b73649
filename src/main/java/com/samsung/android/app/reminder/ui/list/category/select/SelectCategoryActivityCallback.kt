package com.samsung.android.app.reminder.ui.list.category.select

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

/**
 * The result of the add-category screen opened from the select list, handled as the fragment's
 * request 20005 (the new category becomes the selected one).
 */
class SelectCategoryActivityCallback(private val fragment: SelectCategoryFragment) : ActivityResultCallback<ActivityResult> {
    @Suppress("DEPRECATION")
    override fun onActivityResult(result: ActivityResult) {
        fragment.onActivityResult(20005, result.resultCode, result.data)
    }
}
