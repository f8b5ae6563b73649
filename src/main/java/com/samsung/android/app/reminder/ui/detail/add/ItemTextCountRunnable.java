/*
 * Runnable that restores the text cursor in the view holder at one adapter position, choosing how
 * from the adapter's view type there. Types 2 and 3 put the cursor after the group or plain
 * contents text, types 4 and 15 put it at the presenter's last cursor position, and any other type
 * does nothing. The holder must also be of the class that matches its type; otherwise the runnable
 * returns quietly.
 */
package com.samsung.android.app.reminder.ui.detail.add;

import com.samsung.android.app.reminder.model.type.Contents;
import com.samsung.android.app.reminder.ui.detail.add.viewholders.BaseReminderViewHolder;
import com.samsung.android.app.reminder.ui.detail.add.viewholders.ContentsTextViewHolder;
import com.samsung.android.app.reminder.ui.detail.add.viewholders.ReminderTextViewHolder2;
import com.samsung.android.app.reminder.ui.detail.add.viewholders.RepeatViewHolder;
import com.samsung.android.app.reminder.ui.detail.add.viewholders.TodoItemViewHolder;

public final class ItemTextCountRunnable implements Runnable {
    public final BaseReminderViewHolder holder;
    public final AddListAdapter adapter;
    public final int position;

    public ItemTextCountRunnable(AddListAdapter adapter, int position, BaseReminderViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final void run() {
        AddListAdapter addListAdapter = this.adapter;
        // The view type is read when the runnable runs, not when it was built, so it reflects the
        // adapter at that moment.
        int itemViewType = addListAdapter.getItemViewType(this.position);
        BaseReminderViewHolder holder = this.holder;
        if (itemViewType != 2) {
            if (itemViewType != 3) {
                if (itemViewType != 4) {
                    if (itemViewType != 15) {
                        return;
                    }
                    // View type 15 uses the presenter model's lastPosition, or -1 when there is no
                    // current presenter; type 4 below follows the same rule.
                    ContentsTextViewHolder contentsTextViewHolder = holder instanceof ContentsTextViewHolder ? (ContentsTextViewHolder) holder : null;
                    if (contentsTextViewHolder != null) {
                        AddPresenterImpl presenter = (AddPresenterImpl) addListAdapter.getCurrentPresenter();
                        contentsTextViewHolder.requestCursorFocus(presenter != null ? presenter.model.lastPosition : -1, false);
                        return;
                    }
                    return;
                }
                TodoItemViewHolder todoItemViewHolder = holder instanceof TodoItemViewHolder ? (TodoItemViewHolder) holder : null;
                if (todoItemViewHolder != null) {
                    AddPresenterImpl presenter = (AddPresenterImpl) addListAdapter.getCurrentPresenter();
                    todoItemViewHolder.requestCursorFocus(presenter != null ? presenter.model.lastPosition : -1, false);
                    return;
                }
                return;
            }
            // View type 3: a RepeatViewHolder gets focus with the cursor after the plain contents
            // text; null contents or null text skip it.
            RepeatViewHolder repeatViewHolder = holder instanceof RepeatViewHolder ? (RepeatViewHolder) holder : null;
            if (repeatViewHolder != null) {
                Contents plainContents = addListAdapter.plainContents;
                if (plainContents != null) {
                    String text = plainContents.getText();
                    if (text != null) {
                        repeatViewHolder.focusAndShowInput(text.length(), null);
                        return;
                    }
                    return;
                }
                return;
            }
            return;
        }
        // View type 2: a ReminderTextViewHolder2 gets focus and input with the cursor after the
        // group contents text, so a five-character text puts it at index 5.
        ReminderTextViewHolder2 reminderTextViewHolder2 = holder instanceof ReminderTextViewHolder2 ? (ReminderTextViewHolder2) holder : null;
        if (reminderTextViewHolder2 != null) {
            Contents groupContents = addListAdapter.groupContents;
            if (groupContents != null) {
                String text = groupContents.getText();
                if (text != null) {
                    reminderTextViewHolder2.focusAndShowInput(text.length(), null);
                }
            }
        }
    }
}
