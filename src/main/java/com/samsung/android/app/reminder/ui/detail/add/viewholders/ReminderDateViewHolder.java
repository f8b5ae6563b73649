/*
 * Shows the created or modified date line for a reminder. Content binding hides the line, while
 * disabled and pending binding show it, except for trash items in mode 4. bindDateText picks the
 * created or modified time and, for shared reminders, appends the creator's or modifier's name.
 * Every bind method dereferences dateText, so it must be assigned before any bind.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import app.calendar.notify.DateNotifyUtils;
import app.parcel4.TextJoiner;
import app.reminder.attachment.TrashItem;

import com.samsung.android.app.reminder.model.type.GroupShare;
import com.samsung.android.app.reminder.model.type.Reminder;

public final class ReminderDateViewHolder extends BaseReminderViewHolder {
    public TextView dateText;


    public ReminderDateViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public final boolean isCheckable() {
        return false;
    }

    @Override
    public final void bindContent(Reminder reminder) {
        this.dateText.setVisibility(View.GONE);
    }

    @Override
    public final void bindDisabled(Reminder reminder) {
        this.dateText.setVisibility(View.VISIBLE);
        // Unshared reminders, and trash items in mode 4, skip bindDateText. Shared reminders
        // outside that trash case always get the full date text.
        if (reminder.getGroupShare() == null || (this.viewMode == 4 && (reminder instanceof TrashItem))) {
            if (this.viewMode == 4 &&
                    (reminder instanceof TrashItem)) {
                this.dateText.setVisibility(View.GONE);
            } else if (this.viewMode == 2) {
                Context context = this.itemView.getContext();
                this.dateText.setText(context.getString(2131951934, DateNotifyUtils.formatDateAndTime(context, context.getResources().getConfiguration().getLocales().get(0), reminder.getModifiedTime(), false)));
            }
        } else {
            bindDateText(reminder);
        }
    }

    @Override
    public final void bindPending(Reminder reminder) {
        this.dateText.setVisibility((this.viewMode != 4 || !(reminder instanceof TrashItem)) ? View.VISIBLE : View.GONE);
        bindDateText(reminder);
    }

    public final void bindDateText(Reminder reminder) {
        long createModifiedTime;
        boolean isModified;
        String displayName;
        Context context = this.itemView.getContext();
        boolean share = false;
        if (reminder.getGroupShare() == null) {
            // Group type 2 never counts as modified. Otherwise the reminder counts as modified
            // only when the gap is at least one whole second: created at 1000 ms and modified at
            // 1999 ms gives 0 s, so the created time is shown.
            boolean offsetApplied = reminder.getGroupType() != 2 ? (reminder.getModifiedTime() - reminder.getCreatedTime()) / 1000 > 0 : false;
            isModified = offsetApplied;
            createModifiedTime = offsetApplied ? reminder.getModifiedTime() : reminder.getCreatedTime();
            displayName = "";
        } else {
            // Shared reminders decide by comparing server timestamps, but still display the local
            // modified or created time.
            isModified = reminder.getGroupShare().getServerModifiedTime() > reminder.getGroupShare().getServerCreatedTime();
            createModifiedTime = isModified ? reminder.getModifiedTime() : reminder.getCreatedTime();
            GroupShare groupShare = reminder.getGroupShare();
            displayName = isModified ? groupShare.getModifierName() : groupShare.getCreatorName();
            // A null name or the literal text "null" falls back to a resource string.
            if (displayName == null || displayName.equals("null")) {
                displayName = context.getResources().getString(2131951937);
            }
        }
        String dateAndTime = DateNotifyUtils.formatDateAndTime(context, context.getResources().getConfiguration().getLocales().get(0), createModifiedTime, false);
        boolean isCompleted = reminder.isCompleted();
        if (reminder.getGroupShare() != null) {
            share = true;
        }
        Resources resources = this.itemView.getResources();
        // Shared reminders read as the date followed by the name in parentheses, as in "<date>
        // (<name>)".
        String sb = share ? TextJoiner.concatenate(dateAndTime, " (", displayName, ")") : dateAndTime;
        // Completed reminders use one format whether or not they were modified. Others get the
        // modified or created format.
        String text = isCompleted ? resources.getString(2131951934, sb) : resources.getString(isModified ? 2131951936 : 2131951935, sb);
        this.dateText.setText(text);
    }
}
