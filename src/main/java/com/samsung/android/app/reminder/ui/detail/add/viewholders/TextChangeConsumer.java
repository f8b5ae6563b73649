/*
 * Consumer applied to a Contents object that switches the holder to view mode 3 when the condition
 * type is 1 and the stored text differs from the captured text.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders;

import com.samsung.android.app.reminder.model.type.Contents;

import java.util.function.Consumer;

public final class TextChangeConsumer implements Consumer {
    public final TodoItemViewHolder holder;
    public final CharSequence text;

    public TextChangeConsumer(TodoItemViewHolder todoItemViewHolder, CharSequence charSequence) {
        this.holder = todoItemViewHolder;
        this.text = charSequence;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        Contents contents = (Contents) obj;
        TodoItemViewHolder todoItemViewHolder = this.holder;
        todoItemViewHolder.getClass();
        String text2 = contents.getText();
        String charSequence = this.text.toString();
        // contentEquals compares characters exactly. For example, stored "milk" and captured "milk
        // " differ, so the mode changes.
        if (todoItemViewHolder.getConditionType() == 1 && !text2.contentEquals(charSequence)) {
            todoItemViewHolder.viewModeListener.onViewModeChanged(3);
        }
    }
}
