/*
 * Touch listener for the add fragment. When a gesture is cancelled while the soft keyboard is
 * shown, it hides the keyboard and tells every bound item view holder that the input panel is
 * gone. It returns false in every case, so it never consumes the event and normal touch handling
 * goes on.
 */
package com.samsung.android.app.reminder.ui.detail.add;

import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.samsung.android.app.reminder.base.utils.KeyboardUtils;
import com.samsung.android.app.reminder.ui.detail.add.viewholders.BaseReminderViewHolder;

import input.ActivityHelper;

public final class CancelTouchListener implements View.OnTouchListener {
    public final AddFragment fragment;

    public CancelTouchListener(AddFragment addFragment) {
        this.fragment = addFragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        AddFragment addFragment = this.fragment;
        FragmentActivity activity = addFragment.getActivity();
        // Action 3 is MotionEvent.ACTION_CANCEL; any other action, or a hidden keyboard, falls
        // straight through to return false.
        if (motionEvent.getAction() == 3 && KeyboardUtils.isKeyboardShown(activity)) {
            ActivityHelper.hideSoftInput(addFragment.inputView);
            AddListAdapter addListAdapter = addFragment.adapter;
            if (addListAdapter != null) {
                int itemCount = addListAdapter.getItemCount();
                for (int i = 0; i < itemCount; i++) {
                    // A position with no bound holder returns null and is skipped.
                    BaseReminderViewHolder viewHolderAt = addListAdapter.getAdapterCallback().findViewHolder(i);
                    if (viewHolderAt != null) {
                        viewHolderAt.onSipHidden();
                    }
                }
            }
            return false;
        }
        return false;
    }
}
