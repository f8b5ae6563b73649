package com.samsung.android.app.reminder.ui.list.category.setting

/**
 * Immutable snapshot of the category screen's loading flag, invitation permission and error
 * message.
 */
data class CategoryUiState(
    @JvmField
    val isLoading: Boolean,
    val hasInvitationPermission: Boolean,
    @JvmField
    val errorMessage: String?
)
