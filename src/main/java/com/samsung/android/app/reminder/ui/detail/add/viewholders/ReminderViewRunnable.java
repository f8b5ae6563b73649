/*
 * Runnable that prepares a to-do item's text view for editing. It removes the click listener,
 * installs an AddKeyListener, marks the view important for accessibility, trims and filters the
 * text to the group or item length limit, and stretches the view to its parent's width.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders;

import android.text.InputFilter;
import android.view.View;
import android.view.ViewGroup;

import com.samsung.android.app.reminder.R;
import com.samsung.android.app.reminder.model.type.Reminder;

public final class ReminderViewRunnable implements Runnable {
    public final TodoItemViewHolder holder;
    public final Reminder reminder;

    public ReminderViewRunnable(TodoItemViewHolder todoItemViewHolder, Reminder reminder2) {
        this.holder = todoItemViewHolder;
        this.reminder = reminder2;
    }

    public final void run() {
        TodoItemViewHolder todoItemViewHolder = this.holder;
        todoItemViewHolder.textView.setOnClickListener(null);
        todoItemViewHolder.textView.setKeyPressedListener(new AddKeyListener(todoItemViewHolder));
        todoItemViewHolder.textView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        int groupType = this.reminder.getGroupType();
        boolean isGroup = true;
        // Only group type 2 uses max_group_text_length; every other type uses
        // max_item_text_length.
        if (groupType != 2) {
            isGroup = false;
        }
        int integer = todoItemViewHolder.itemView.getContext().getResources().getInteger(R.integer.max_group_text_length);
        // Existing text is trimmed here because filters only apply to new input. For example, with
        // a limit of 50, a 60-character group text keeps its first 50 characters; non-group text
        // is not trimmed here.
        if (isGroup && todoItemViewHolder.textView.getText().toString().length() > integer) {
            todoItemViewHolder.textView.setText(todoItemViewHolder.textView.getText().toString().substring(0, integer));
        }
        todoItemViewHolder.textView.setFilters(new InputFilter[]{new TodoLengthFilter(todoItemViewHolder.itemView.getContext().getResources().getInteger(isGroup ? R.integer.max_group_text_length : R.integer.max_item_text_length), todoItemViewHolder), todoItemViewHolder.keyListener});
        ViewGroup.LayoutParams layoutParams = todoItemViewHolder.textView.getLayoutParams();
        // -1 is MATCH_PARENT, the opposite of the -2 (WRAP_CONTENT) that ViewSetupRunnable sets.
        layoutParams.width = -1;
        todoItemViewHolder.textView.setLayoutParams(layoutParams);
    }
}
