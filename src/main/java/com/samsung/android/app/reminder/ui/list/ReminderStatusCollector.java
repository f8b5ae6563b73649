/*
 * Consumer that records each reminder's item status and favorite value into two sets owned by the
 * caller, so after a pass the sets hold the distinct values seen.
 */
package com.samsung.android.app.reminder.ui.list;

import com.samsung.android.app.reminder.model.type.Reminder;

import java.util.HashSet;
import java.util.function.Consumer;

public final class ReminderStatusCollector implements Consumer {
    public final HashSet statusSet;
    public final HashSet favoriteSet;

    public ReminderStatusCollector(HashSet statusSet, HashSet favoriteSet) {
        this.statusSet = statusSet;
        this.favoriteSet = favoriteSet;
    }

    /**
     * Duplicates collapse; a null status or favorite is stored as a null entry, since HashSet
     * accepts null.
     */
    @Override
    public void accept(Object obj) {
        Reminder reminder = (Reminder) obj;
        Integer itemStatus = reminder.getItemStatus();
        this.statusSet.add(itemStatus);
        Integer favorite = reminder.getFavorite();
        this.favoriteSet.add(favorite);
    }
}
