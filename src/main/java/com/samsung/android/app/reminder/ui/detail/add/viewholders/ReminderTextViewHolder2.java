/*
 * Reminder text holder variant with view type 0. Binding content installs a MaxLengthFilter set to
 * the add_content_max_length resource. Binding a disabled reminder strikes the text through when
 * the reminder is completed and turns off clicks and focus. Binding contents calls the base method
 * first; then, if the holder is expanded, the flag is set, the reminder is editable and focus mode
 * is 0, it focuses the editor with the cursor at the end.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders;

import app.list.category.ViewAnimationUtils;

import android.text.InputFilter;
import android.view.View;
import com.samsung.android.app.reminder.ui.detail.add.AddPresenterImpl;

import com.samsung.android.app.reminder.R;
import com.samsung.android.app.reminder.model.type.CardData;
import com.samsung.android.app.reminder.model.type.Contents;
import com.samsung.android.app.reminder.model.type.Reminder;
import com.samsung.android.app.reminder.ui.detail.add.utils.AddUtils;

public final class ReminderTextViewHolder2 extends ReminderTextViewHolder {
    public ReminderTextViewHolder2(View view) {
        super(view);
    }

    @Override // com.samsung.android.app.reminder.ui.detail.add.viewholders.ReminderTextViewHolder
    public final void bindContent(Reminder reminder) {
        super.bindContent(reminder);
        // setFilters replaces any filters already on the edit text, so after each bind the
        // MaxLengthFilter is the only one.
        this.editText.setFilters(new InputFilter[]{new MaxLengthFilter(this, this.itemView.getContext().getResources().getInteger(R.integer.add_content_max_length))});
    }

    @Override // com.samsung.android.app.reminder.ui.detail.add.viewholders.ReminderTextViewHolder
    public final void bindDisabled(Reminder reminder) {
        boolean isCompleted = reminder.isCompleted();
        AddTextAutoCompleteTextView addTextAutoCompleteTextView = this.editText;
        ViewAnimationUtils.setStrikeThrough(addTextAutoCompleteTextView, isCompleted);
        this.container.setClickable(false);
        addTextAutoCompleteTextView.setClickable(false);
        addTextAutoCompleteTextView.setFocusable(false);
        addTextAutoCompleteTextView.setOnClickListener(null);
    }

    @Override // com.samsung.android.app.reminder.ui.detail.add.viewholders.ReminderTextViewHolder
    public final int getViewType() {
        return 0;
    }

    @Override // com.samsung.android.app.reminder.ui.detail.add.viewholders.ReminderTextViewHolder
    public final void bindContents(Contents contents, CardData cardData, boolean z) {
        // With null contents nothing is bound, not even the base class's part.
        if (contents != null) {
            super.bindContents(contents, cardData, z);
            // presenter must be an AddPresenterImpl, and editability is judged from its model's
            // reminder rather than from the contents passed in.
            if (this.expanded && z && AddUtils.isEditable(((AddPresenterImpl) this.presenter).model.reminder) && this.focusMode == 0) {
                // Passing the text length, such as 20 for 20 characters, places the cursor after
                // the last character.
                focusAndShowInput(this.editText.getText().length(), null);
            }
        }
    }
}
