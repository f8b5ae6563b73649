/*
 * Predicate on reminders that passes only those with at least one attached file.
 */
package com.samsung.android.app.reminder.ui.list;

import com.samsung.android.app.reminder.model.type.Reminder;

import java.util.function.Predicate;

public final class HasAttachedFilePredicate implements Predicate {
    public HasAttachedFilePredicate() {
    }

    @Override
    public boolean test(Object obj) {
        Reminder reminder = (Reminder) obj;
        boolean hasFiles = false;
        // A null file list and an empty one both count as having no attachment.
        if (reminder.getAttachedFileList() != null && !reminder.getAttachedFileList().isEmpty()) {
            hasFiles = true;
        }
        return hasFiles;
    }
}
