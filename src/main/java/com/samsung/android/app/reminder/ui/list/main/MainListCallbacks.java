package com.samsung.android.app.reminder.ui.list.main;

import android.net.Uri;

import com.samsung.android.app.reminder.model.type.Reminder;
import com.samsung.android.app.reminder.model.type.SpaceCategory;
import com.samsung.android.app.reminder.ui.list.ListView2;

import java.util.HashMap;
import java.util.Set;

/**
 * Callbacks for the main list.
 */
public interface MainListCallbacks extends ListView2 {
    /** A reminder was moved to another list (the content observer's move uri). */
    void onReminderMovedUuid(Uri uri);

    /** The list was refreshed (a new reminder is no longer animated in). */
    void onRefreshChanged();

    /** Reminders were moved; movedUuids maps old uuids to the uuids after the move. */
    void onReminderMoved(Set<String> uuids, HashMap<String, String> movedUuids, String spaceId);

    boolean onSpaceSelected(SpaceCategory spaceCategory);

    void onQuickAddHeightChanged(int newPosition);

    boolean isItemSwipeSelectable();

    void onReminderClicked(Reminder reminder, String focusText);

    void observePresenter(Object presenter);

    void onTryTheseOutExpandChanged(boolean expand);

    boolean handleLeaveGroupCategory(SpaceCategory spaceCategory);

    boolean handleDeleteCategory(SpaceCategory spaceCategory);

    void onRefreshTransitions();

    boolean isEditingEnabled();
}
