/*
 * Consumer that adds a Reminder's UUID to the helper's selected set. MultiSelectionHelper.start
 * runs it over the starting collection, and duplicate UUIDs collapse because the set is a HashSet.
 */
package com.samsung.android.app.reminder.ui.list;

import com.samsung.android.app.reminder.model.type.Reminder;

import java.util.function.Consumer;

public final class SelectReminderConsumer implements Consumer {
    public final MultiSelectionHelper helper;

    public SelectReminderConsumer(MultiSelectionHelper multiSelectionHelper) {
        this.helper = multiSelectionHelper;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        this.helper.selectedUuids.add(((Reminder) obj).getUuid());
    }
}
