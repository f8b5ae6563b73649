/*
 * Finishes the add screen by sending a fragment result under the AddFragment key. The bundle tells
 * the listener whether the reminder was saved, its group type, group and space ids, and whether
 * the user asked to turn it on.
 */
package com.samsung.android.app.reminder.ui.detail.add;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import ui.addreminder.AddReminderListener;

public final class FinishWithResultRunnable implements Runnable {
    public final AddViewImpl owner;
    public final boolean isSaved;

    public FinishWithResultRunnable(AddViewImpl owner, boolean isSaved) {
        this.owner = owner;
        this.isSaved = isSaved;
    }

    @Override
    public final void run() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_saved", isSaved);
        AddViewImpl view = owner;
        AddReminderListener presenter = view.presenter;
        // Each presenter field is read with its own null check. With no presenter, the group type
        // is 0 and both ids are null.
        bundle.putInt("group_type", presenter != null ? ((AddPresenterImpl) presenter).model.groupType : 0);
        AddReminderListener groupPresenter = view.presenter;
        bundle.putString("group_id", groupPresenter != null ? ((AddPresenterImpl) groupPresenter).model.groupId : null);
        AddReminderListener spacePresenter = view.presenter;
        bundle.putString("space_id", spacePresenter != null ? ((AddPresenterImpl) spacePresenter).model.spaceId : null);
        bundle.putBoolean("is_user_request_turn_on", view.isUserRequestTurnOn);
        Fragment fragment = view.getFragment();
        // Nothing is sent if the fragment is not added, because getParentFragmentManager requires
        // an attached fragment.
        if (!fragment.isAdded()) {
            return;
        }
        bundle.putString("action", "finish");
        fragment.getParentFragmentManager().setFragmentResult("AddFragment", bundle);
    }
}
