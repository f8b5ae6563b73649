/*
 * Feeds each UI state from the view model into a CategoryStateCollector bound to this fragment.
 */
package com.samsung.android.app.reminder.ui.list.category.setting

suspend fun CategoryFragment.observeUiState() {
    getViewModel().uiState.collect(CategoryStateCollector(this))
}
