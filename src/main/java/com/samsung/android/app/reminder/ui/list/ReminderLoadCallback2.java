/*
 * Completion callback for a trash operation on a set of reminders. When the result arrives, it
 * syncs group-shared reminders and removes the restore dialog. It then refreshes all widgets,
 * reports trash status for the source, and passes one value from the result map to
 * AdapterObserver.
 */
package com.samsung.android.app.reminder.ui.list;

import android.content.Context;

import appcontext.AppContextHolder;
import app.groupshare.GroupShareUtils;
import app.log2.NetworkUtils;
import widget.WidgetUpdater;

import com.samsung.android.app.reminder.model.type.Reminder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

public final class ReminderLoadCallback2 implements com.samsung.android.app.reminder.model.repository.HashMapCallback {
    public final BaseListContract presenter;
    public final Set reminders;
    /**
     * Passed unchanged to notifyTrashStatusToMyFiles.
     */
    public final int sourceId;

    public ReminderLoadCallback2(BaseListContract presenter, Set reminders, int sourceId) {
        this.presenter = presenter;
        this.reminders = reminders;
        this.sourceId = sourceId;
    }

    @Override
    public final void onHashMapResult(HashMap result) {
        ArrayList<String> list = new ArrayList<>();
        for (Reminder reminder : (Set<Reminder>)reminders) {
            // Only reminders whose group type is 1 have their space id collected. With types 1, 0
            // and 1, two ids are collected, and duplicate ids are kept.
            if (reminder.getGroupType() == 1) {
                list.add(reminder.getSpaceId());
            }
        }
        // When no reminder qualifies, the sync call is skipped.
        if (!list.isEmpty()) {
            GroupShareUtils.syncReminders(AppContextHolder.getContext(), false, list);
        }
        ((ListFragment) presenter.getListView()).removeTrashRestoreDialog();

        // The presenter's list view must be a ListFragment, or this cast fails.
        WidgetUpdater.updateAllWidgets(((ListFragment) presenter.getListView()).getContext());

        final Context context = AppContextHolder.getContext();

        final int source = this.sourceId;

        NetworkUtils.notifyTrashStatusToMyFiles(source, context);

        // HashMap iteration order is not defined, so "first" means whichever value iteration
        // yields first; an empty map calls nothing.
        result.values().stream().findFirst().ifPresent(new AdapterObserver());
    }
}
