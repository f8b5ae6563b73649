/*
 * Caps search input at 100 characters and shows a toast whenever the length filter alters the
 * input.
 */
package com.samsung.android.app.reminder.ui.list.search;

import android.text.InputFilter;
import android.text.Spanned;

import app.log2.ToastUtils;

public final class MaxLengthFilter extends InputFilter.LengthFilter {
    public final SearchViewDelegate delegate;

    public MaxLengthFilter(SearchViewDelegate searchViewDelegate) {
        super(100);
        this.delegate = searchViewDelegate;
    }

    @Override // android.text.InputFilter.LengthFilter, android.text.InputFilter
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // LengthFilter returns null when the edit fits. With 98 existing characters and 5 typed,
        // it keeps 2 and returns them, so the result is non-null and the toast shows.
        CharSequence filtered = super.filter(source, start, end, dest, dstart, dend);
        if (filtered != null) {
            SearchViewDelegate searchViewDelegate = this.delegate;
            ToastUtils.showToastResId(2131953763, searchViewDelegate.activity);
        }
        return filtered;
    }
}
