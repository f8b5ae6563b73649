/*
 * Turns focus-scrolling on the fragment's scroll view on or off as a watched view gains or loses
 * focus.
 */
package com.samsung.android.app.reminder.ui.list.category.setting.add;

import android.view.View;

import com.samsung.android.app.reminder.ui.common.view.RoundedNestedScrollView;

import app.databinding.AddCategoryBinding;

public final class FocusScrollListener implements View.OnFocusChangeListener {

    public final AddCategoryFragment fragment;

    public FocusScrollListener(AddCategoryFragment addCategoryFragment) {
        this.fragment = addCategoryFragment;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        AddCategoryBinding addCategoryBinding = this.fragment.binding;
        RoundedNestedScrollView roundedNestedScrollView = addCategoryBinding != null ? addCategoryBinding.scrollView : null;
        if (roundedNestedScrollView != null) {
            // Focus scrolling stays enabled only when the view has lost focus and the fragment is
            // not ignoring focus scroll. With no binding, nothing changes.
            roundedNestedScrollView.setFocusScrollEnabled(!this.fragment.ignoreFocusScroll && !z);
        }
    }
}
