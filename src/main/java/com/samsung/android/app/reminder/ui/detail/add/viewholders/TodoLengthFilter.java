package com.samsung.android.app.reminder.ui.detail.add.viewholders;

import android.text.InputFilter;
import android.text.Spanned;

import app.log2.ActivityUtils2;

public final class TodoLengthFilter extends InputFilter.LengthFilter {

    public final TodoItemViewHolder holder;


    public TodoLengthFilter(int max, TodoItemViewHolder vh) {
        super(max);
        this.holder = vh;
    }

    @Override
    public final CharSequence filter(
                                     CharSequence source, int start, int end,
                                     Spanned dest, int dstart, int dend) {
        // The parent's result is returned unchanged, so truncation matches a plain LengthFilter.
        // For example, with a maximum of 10 and 8 characters present, pasting 5 keeps 2 and shows
        // the toast.
        CharSequence filtered = super.filter(source, start, end, dest, dstart, dend);
        // A non-null result means the input was cut at the maximum length
        if (filtered != null) {
            ActivityUtils2.showToastFromResource(2131953446, this.holder.itemView.getContext().getApplicationContext());
        }
        return filtered;
    }
}
