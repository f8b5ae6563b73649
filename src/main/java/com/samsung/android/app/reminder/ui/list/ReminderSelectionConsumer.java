/*
 * Asks the fragment's presenter to restore each reminder it is given, by uuid.
 */
package com.samsung.android.app.reminder.ui.list;

import app.reminder.attachment.TrashItem;

import com.samsung.android.app.reminder.model.type.Reminder;

import java.util.function.Consumer;

public final class ReminderSelectionConsumer implements Consumer {
    public final ListFragment fragment;

    public ReminderSelectionConsumer(ListFragment listFragment) {
        this.fragment = listFragment;
    }

    @Override
    public final void accept(Object obj) {
        Reminder reminder = (Reminder) obj;
        // The flag is true when the reminder is a TrashItem, so the presenter can handle trashed
        // entries differently.
        this.fragment.getPresenter().restoreReminder(reminder.getUuid(), reminder instanceof TrashItem);
    }
}
