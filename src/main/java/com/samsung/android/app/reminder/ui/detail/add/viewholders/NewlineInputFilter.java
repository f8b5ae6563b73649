/*
 * Input filter that treats an inserted text of more than one character ending in a newline as a
 * request to split the item.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders;

import android.text.InputFilter;
import android.text.Spanned;

public final class NewlineInputFilter implements InputFilter {
    public final TodoItemViewHolder holder;

    public NewlineInputFilter(TodoItemViewHolder todoItemViewHolder) {
        this.holder = todoItemViewHolder;
    }

    @Override // android.text.InputFilter
    public final CharSequence filter(CharSequence charSequence, int start, int end, Spanned spanned, int dstart, int dend) {
        int length = charSequence.length();
        // A single typed "\n" has length 1 and passes through unchanged, as does any text whose
        // last character is not a newline; null keeps the input as is.
        if (length <= 1 || charSequence.charAt(length - 1) != '\n') {
            return null;
        }
        // Every newline is removed, not just the last one. For example, "a\nb\n" is inserted as
        // "ab".
        String replaceAll = charSequence.toString().replaceAll("\n", "");
        TodoItemViewHolder todoItemViewHolder = this.holder;
        // The split is delayed by 100 ms, so the filtered text is inserted first.
        todoItemViewHolder.itemView.postDelayed(() -> todoItemViewHolder.splitItem(-1, -1), 100);
        return replaceAll;
    }
}
