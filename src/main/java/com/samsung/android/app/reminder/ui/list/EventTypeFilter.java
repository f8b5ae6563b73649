/*
 * Holds two unrelated tests chosen by mode, and the caller must pass the matching object type.
 * Mode 0 tests a Reminder's event type; any other mode tests an ExpandableSectionItem.
 */
package com.samsung.android.app.reminder.ui.list;

import com.samsung.android.app.reminder.model.type.Reminder;

import app.list.category.ExpandableSectionItem;

import java.util.function.Predicate;

public final class EventTypeFilter implements Predicate {
    public final int mode;

    public EventTypeFilter(int n) {
        this.mode = n;
    }

    @Override
    public final boolean test(Object obj) {
        switch (this.mode) {
            // Accepts only event types 5, 6, 8, 9, 10 and 11; 7 and every other value are
            // rejected.
            case 0:
                int eventType = ((Reminder) obj).getEventType();
                if (eventType == 5 || eventType == 6 || eventType == 8 || eventType == 9 || eventType == 10 || eventType == 11) {
                    return true;
                }
                return false;
            // Keeps a section only if its item list is not empty, so empty sections drop out.
            default:
                return !((ExpandableSectionItem) obj).getItems().isEmpty();
        }
    }
}
