/*
 * Text row for a reminder's repeat content that switches between collapsed and expanded layouts by
 * group type. Each bind variant calls updateGroupState, which sets expanded, groupFlag and
 * viewType, and marks the text synced when it is blank. The padding and the edit text's visibility
 * then follow the expanded flag.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders;

import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;

import app.list.category.ViewAnimationUtils;

import com.samsung.android.app.reminder.model.type.CardData;
import com.samsung.android.app.reminder.model.type.Contents;
import com.samsung.android.app.reminder.model.type.Reminder;
import com.samsung.android.app.reminder.ui.detail.add.utils.AddUtils;

public final class RepeatViewHolder extends ReminderTextViewHolder {
    public int viewType;


    public RepeatViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public final void bindContent(Reminder reminder) {
        super.bindContent(reminder);
        // Replaces any existing input filters with a single length limit taken from an integer
        // resource.
        this.editText.setFilters(new InputFilter[]{new MaxLengthFilter(this, this.itemView.getContext().getResources().getInteger(2131427328))});
        updateGroupState(reminder);
    }

    @Override
    public final void bindDisabled(Reminder reminder) {
        // The parent's disabled binding is not called here. This method makes the row read-only by
        // clearing clickability, focusability and the click listener, and strikes the text through
        // when the reminder is completed.
        ViewAnimationUtils.setStrikeThrough(this.editText, reminder.isCompleted());
        this.container.setClickable(false);
        this.editText.setClickable(false);
        this.editText.setFocusable(false);
        this.editText.setOnClickListener(null);
        updateGroupState(reminder);
    }

    @Override
    public final void bindPending(Reminder reminder) {
        super.bindPending(reminder);
        updateGroupState(reminder);
    }

    @Override
    public final int getViewType() {
        return this.viewType;
    }

    @Override
    public final int getBottomPadding() {
        // Only expanded rows get bottom padding; collapsed rows return 0.
        if (this.expanded) {
            return ViewDimensions.getPixelOffset(this.itemView, 2131165402);
        }
        return 0;
    }

    @Override
    public final int getTopPadding() {
        // Collapsed rows without a toolbar use a dedicated top padding. All other rows use the
        // parent's value.
        if (!this.expanded && this.adapter.getAdapterCallback().hasNoToolbar) {
            return ViewDimensions.getPixelOffset(this.itemView, 2131165405);
        }
        return super.getTopPadding();
    }

    @Override
    public final void bindContents(Contents contents, CardData cardData, boolean showInput) {
        if (contents != null) {
            super.bindContents(contents, cardData, showInput);
            // The cursor moves to the end of the text only for collapsed rows in edit mode when
            // showInput is requested.
            if (!this.expanded && showInput && AddUtils.isEditMode(this.viewMode)) {
                focusAndShowInput(this.editText.getText().length(), null);
            }
            // Outside edit mode, the edit text hides only when textSynced and expanded are both
            // true.
            this.editText.setVisibility((AddUtils.isEditMode(this.viewMode) || !this.textSynced || !this.expanded) ? View.VISIBLE : View.GONE);
        }
    }

    public final void updateGroupState(Reminder reminder) {
        boolean z = true;
        // Group type 2 means expanded with viewType 1, and type 1 sets groupFlag. Any other type
        // gives neither.
        this.expanded = reminder.getGroupType() == 2;
        if (reminder.getGroupType() != 1) {
            z = false;
        }
        this.groupFlag = z;
        this.viewType = this.expanded ? 1 : 0;
        // Strips line breaks, Unicode separators and tabs. If nothing remains, textSynced becomes
        // true, but non-blank text never resets it to false.
        if (TextUtils.isEmpty(this.editText.getText().toString().replaceAll("(\r\n|\r|\n|\n\r|\\p{Z}|\\t)", ""))) {
            this.textSynced = true;
        }
    }
}
