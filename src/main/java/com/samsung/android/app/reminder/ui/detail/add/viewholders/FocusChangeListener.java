/*
 * Focus listener for a contents-editing row at a fixed position. When the row gains focus, it
 * records that position as the presenter model's last index. On every change it updates the action
 * container and the edit mode.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders;

import android.view.View;

import com.samsung.android.app.reminder.ui.detail.add.AddPresenterImpl;

public final class FocusChangeListener implements View.OnFocusChangeListener {
    public final ContentsEditViewHolder holder;
    public final int position;


    public FocusChangeListener(ContentsEditViewHolder vh, int position) {
        this.holder = vh;
        this.position = position;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        ContentsEditViewHolder holder = this.holder;
        if (hasFocus) {
            ((AddPresenterImpl) holder.presenter).model.lastIndex = this.position;
        }
        // setActionContainerVisibility runs first and its result is passed to onEditModeChanged.
        // Losing focus leaves lastIndex unchanged.
        holder.onEditModeChanged(hasFocus, holder.setActionContainerVisibility(false, hasFocus));
    }
}
