package com.samsung.android.app.reminder.ui.list;

import android.os.Bundle;

import app.log2.AppLogger;
import app.model.TrashRepository;

/**
 * Reacts to results from the trash restore dialog. A "cancel" action clears the trash repository's
 * pending disposables and then removes the restore dialog from the list fragment.
 */
public final class TrashRestoreResultListener implements androidx.fragment.app.FragmentResultListener {
    public final ListFragment fragment;

    public TrashRestoreResultListener(ListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFragmentResult(String key, Bundle result) {
        String action = result.getString("result_action");
        // Any other action, or a missing one, is ignored.
        if ("cancel".equals(action)) {
            BaseListContract presenter = fragment.getPresenter();

            // With no presenter, nothing is cleared and the dialog stays.
            if (presenter != null) {
                TrashRepository trashRepository = (TrashRepository) presenter.getTrashRepository2();
                AppLogger.logInfo("TrashRepository", "restore canceled");
                trashRepository.disposables.clear();
                // The removal is posted after the clear rather than run inline.
                fragment.postToUiHandler(() -> fragment.removeTrashRestoreDialog());
            }
        }
    }
}
