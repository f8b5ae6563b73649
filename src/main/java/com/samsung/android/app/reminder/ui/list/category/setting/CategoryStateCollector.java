/*
 * Flow collector that applies each emitted CategoryUiState to the fragment. The loading flag
 * decides whether the progress dialog is shown or dismissed, and any error message is shown as a
 * toast.
 */
package com.samsung.android.app.reminder.ui.list.category.setting;

import app.log2.Logger2;
import app.log2.ToastUtils;

import com.samsung.android.app.reminder.ui.list.ProgressDialogFragment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class CategoryStateCollector implements FlowCollector {
    public final CategoryFragment owner;

    public CategoryStateCollector(CategoryFragment categoryFragment) {
        this.owner = categoryFragment;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        CategoryUiState categoryUiState = (CategoryUiState) obj;
        boolean isLoading = categoryUiState.isLoading;
        CategoryFragment categoryFragment = this.owner;
        if (isLoading) {
            Logger2.logDebug("CategoryFragment", "showProgressDialog");
            // A loading state calls show on every emission, while a non-loading state always calls
            // dismiss, even when no dialog is showing.
            ProgressDialogFragment.show(categoryFragment.getParentFragmentManager());
        } else {
            categoryFragment.dismissProgressDialog();
        }
        String str = categoryUiState.errorMessage;
        // A null message shows no toast. requireContext throws IllegalStateException if the
        // fragment is not attached to a context.
        if (str != null) {
            ToastUtils.showToastIfContext(categoryFragment.requireContext(), str);
        }
        return Unit.INSTANCE;
    }
}
