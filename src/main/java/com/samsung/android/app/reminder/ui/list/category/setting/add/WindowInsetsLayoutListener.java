/*
 * On every global layout pass, reads the input-method height for the fragment's activity. When
 * that height differs from the stored bottomInset, it stores the new value and restores the scroll
 * position.
 */
package com.samsung.android.app.reminder.ui.list.category.setting.add;

import android.view.ViewTreeObserver;

import androidx.fragment.app.FragmentActivity;

import com.samsung.android.app.reminder.base.utils.ActivityUiUtils;

public final class WindowInsetsLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final AddCategoryFragment fragment;

    public WindowInsetsLayoutListener(AddCategoryFragment addCategoryFragment) {
        this.fragment = addCategoryFragment;
    }

    @Override
    public final void onGlobalLayout() {
        FragmentActivity activity = this.fragment.getActivity();
        // A detached fragment reports an inset of 0. The inequality check keeps repeated layouts
        // with an unchanged height from scrolling again.
        int bottomInset = activity == null ? 0 : ActivityUiUtils.INSTANCE.getImeHeightOfActivity(activity);
        if (this.fragment.bottomInset != bottomInset) {
            this.fragment.bottomInset = bottomInset;
            this.fragment.restoreScrollPosition();
        }
    }
}
