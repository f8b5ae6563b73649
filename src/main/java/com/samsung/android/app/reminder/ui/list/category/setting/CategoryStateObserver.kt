package com.samsung.android.app.reminder.ui.list.category.setting

suspend fun CategoryFragment.observeUiState() {
    // Suspends for as long as the state flow is collected, so it must run inside a coroutine
    // scoped to the fragment.
    viewModel.uiState.collect(CategoryStateCollector(this))
}
