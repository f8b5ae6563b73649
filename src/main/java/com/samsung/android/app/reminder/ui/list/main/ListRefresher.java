/*
 * Rebuilds the main list after sort-related state changes. It reloads the favorites pin setting,
 * empties the sort-type caches and the adapter's section index, and schedules a list update. It
 * then shows or removes an organizing sync message according to the flag, and finally redraws the
 * view and the options menu.
 */
package com.samsung.android.app.reminder.ui.list.main;

import android.content.Context;

import app.log2.Logger2;
import app.reminder.sort.ReminderSorter;

import com.samsung.android.app.reminder.ui.list.ListAdapter2;
import com.samsung.android.app.reminder.ui.list.ListSectionIndexLoader;
import com.samsung.android.app.reminder.ui.list.viewholders.MessageType;
import com.samsung.android.app.reminder.ui.list.viewholders.SyncState;

public final class ListRefresher {
    public final MainListFragment fragment;

    public ListRefresher(MainListFragment fragment) {
        this.fragment = fragment;
    }

    public void refresh(boolean status) {
        MainListFragment fragment = this.fragment;

        ReminderSorter sorter = fragment.getSortHelper();
        // The value is read from preferences on every refresh so a changed pin setting takes
        // effect, and it defaults to false when unset.
        sorter.pinFavorites = sorter.settings.getPrefs().getBoolean("pin_favorites", false);

        sorter = fragment.getSortHelper();
        // Clearing both caches makes the sorter look sort types up again instead of reusing stale
        // entries.
        sorter.sortingTypeCache.clear();
        sorter.preSortingTypeCache.clear();

        // Section titles, positions and counts are cleared together so they cannot disagree with
        // the new order.
        ListSectionIndexLoader sectionHelper = fragment.adapter.sectionHelper;
        sectionHelper.sectionTitles.clear();
        sectionHelper.sectionPositions.clear();
        sectionHelper.sectionCounts.clear();

        fragment.postListUpdate(150L);

        ListAdapter2 adapter = fragment.getAdapter();
        Context context = fragment.getContext();
        // Without a context the message string cannot be loaded, so only an error is logged; the
        // redraw below still runs.
        if (context == null) {
            Logger2.logError("ListAdapter", "cannot setVisibleOrganizingReminders");
        } else if (!status) {
            // When the flag is false, the progress item is removed only if it is the organizing
            // message, so other sync messages stay in place.
            if (adapter.getSyncProgressItem().messageType == MessageType.SYNC_ORGANIZING) {
                adapter.removeSyncProgressItem();
            }
        } else {
            adapter.updateSyncProgress(context.getString(2131953831), MessageType.SYNC_ORGANIZING, SyncState.SYNCING, true);
        }
        fragment.invalidateView(false);
        fragment.updateOptionsMenu();
    }
}
