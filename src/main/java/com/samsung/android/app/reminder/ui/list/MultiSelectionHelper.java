/*
 * Tracks multi-selection in the list fragment as a set of reminder UUIDs and keeps the host in
 * step. start seeds the set, binds the hosting activity as MainListPresenter, and marks the helper
 * active only if updateSelection succeeds. selectAll and refresh change or re-read the set and end
 * in updateSelection. updateSelection re-syncs the UUIDs against the adapter when the fragment's
 * reminderCount changes, then pushes the bottom menu, the count and the select-all state to the
 * host. stop finishes any action mode, resets all state and calls the fragment's
 * enableSelectionMode.
 */
package com.samsung.android.app.reminder.ui.list;

import android.os.Handler;

import app.list.category.CheckableItem;
import app.log2.AppLogger;
import android.view.ActionMode;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.app.reminder.model.type.CallbackFollower;
import com.samsung.android.app.reminder.model.type.CallbackReminder;
import com.samsung.android.app.reminder.model.type.ListItem;
import com.samsung.android.app.reminder.model.type.Reminder;
import com.samsung.android.app.reminder.remote.widget.ReminderUuidMapper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;
import java.util.stream.Collectors;

public final class MultiSelectionHelper {
    /**
     * stop finishes and clears it, start resets it to null, and refresh invalidates it only when
     * it is set.
     */
    public ActionMode actionMode = null;
    public final ListFragment fragment;
    /**
     * Holds the fragment's reminderCount at the last UUID re-sync. stop resets it to -1, which
     * forces a re-sync on the next updateSelection for any non-negative count.
     */
    public long lastSyncVersion = -1L;
    /**
     * Host bound by start. While it is null, updateSelection changes nothing on the host.
     */
    public MainListPresenter callback = null;
    public boolean active = false;
    /**
     * A CallbackFollower row counts as selected through its first reminder's UUID.
     */
    public final HashSet selectedUuids = new HashSet();
    /**
     * Bound to the constructing thread's Looper, so the helper must be built on a thread that has
     * one.
     */
    public final Handler handler = new Handler();
    /**
     * Reapplies the selection (action mode, bottom menu, count); posted after a restore.
     */
    public final Runnable hideRunnable = this::refresh;


    public MultiSelectionHelper(ListFragment listFragment) {
        this.fragment = listFragment;
    }

    /**
     * True between a successful start and stop (the same as reading active).
     */
    public final boolean isSelectionMode() {
        return this.active;
    }


    /**
     * Type 17 rows are checked by their first reminder's UUID, and types 1 and 16 by their own
     * UUID. A null item or any other type is never selected.
     */
    public final boolean isSelected(ListItem listItem) {
        if (listItem != null) {
            if (listItem.getListType() == 17) {
                return this.selectedUuids.contains(((CallbackFollower) listItem).getFirstReminder().getUuid());
            }
            if (listItem.getListType() == 1 || listItem.getListType() == 16) {
                return this.selectedUuids.contains(((Reminder) listItem).getUuid());
            }
        }
        return false;
    }

    /**
     * With no action mode, the finish step is skipped. Every other step still runs, ending with
     * the fragment's enableSelectionMode.
     */
    public final void stop() {
        this.active = false;
        ActionMode selectionActionMode = this.actionMode;
        if (selectionActionMode != null) {
            selectionActionMode.finish();
            this.actionMode = null;
        }
        this.selectedUuids.clear();
        AppLogger.logInfo("ListFragment:MultiSelectionHelper", "stop");
        this.actionMode = null;
        this.active = false;
        this.callback = null;
        this.lastSyncVersion = -1L;
        this.selectedUuids.clear();
        this.fragment.enableSelectionMode();
    }

    /**
     * Resolves the UUID set through the adapter, so the result reflects the adapter's current
     * items.
     */
    public final HashSet getSelectedReminders() {
        return this.fragment.getAdapter().getRemindersByUuids(this.selectedUuids);
    }

    /**
     * Rebuilds the set from scratch. With z true, it adds type 1 rows by UUID and expands each
     * type 16 row into every reminder CallbackReminder.getReminders returns. With z false, the set
     * stays empty. It then sets the check state on visible holders and calls refresh.
     */
    public final void selectAll(boolean z) {
        HashSet hashSet = this.selectedUuids;
        hashSet.clear();
        ListFragment listFragment = this.fragment;
        if (z) {
            ListAdapter2 adapter = listFragment.getAdapter();
            HashSet uuids = new HashSet();
            for (ListItem item : (java.util.List<ListItem>) (java.util.List) adapter.items) {
                if (item.getListType() == 1) {
                    uuids.add(((Reminder) item).getUuid());
                    continue;
                }
                if (item.getListType() == 16) {
                    for (Reminder reminder : CallbackReminder.getReminders(item)) {
                        uuids.add(reminder.getUuid());
                    }
                }
            }
            hashSet.addAll(uuids);
        }
        long itemCount = listFragment.getAdapter().items.size();
        for (int i = 0; i < itemCount; i++) {
            // This returns null for positions with no laid-out holder, and the instanceof check
            // skips them.
            RecyclerView.ViewHolder findViewHolderForAdapterPosition = listFragment.recyclerView.findViewHolderForAdapterPosition(i);
            if (findViewHolderForAdapterPosition instanceof CheckableItem) {
                ((CheckableItem) findViewHolderForAdapterPosition).setChecked(z);
            }
        }
        refresh();
    }

    /**
     * First cancels a posted refresh so it cannot run a second time. Then it invalidates the
     * action mode so its menu is prepared again, and syncs the selection.
     */
    public final void refresh() {
        this.handler.removeCallbacks(this.hideRunnable);
        ActionMode selectionActionMode = this.actionMode;
        if (selectionActionMode != null) {
            selectionActionMode.invalidate();
        }
        updateSelection();
    }

    public final boolean updateSelection() {
        ListFragment listFragment = this.fragment;
        // Returns false, and skips all syncing, only while the fragment's recycler selection
        // helper is blocked.
        if (listFragment.recyclerSelectionHelper.blocked) {
            return false;
        }
        long j = listFragment.reminderCount;
        HashSet hashSet = this.selectedUuids;
        // Re-syncs when reminderCount changed since the last sync. For example, if the adapter
        // resolves only a and b from {a, b, c}, the set becomes {a, b}.
        if (this.lastSyncVersion != j) {
            Set set = (Set) listFragment.getAdapter().getRemindersByUuids(hashSet).stream().map(new ReminderUuidMapper()).collect(Collectors.toSet());
            hashSet.clear();
            hashSet.addAll(set);
            this.lastSyncVersion = j;
        }
        int size = hashSet.size();
        long total = listFragment.reminderCount;
        // All-selected needs a non-zero total equal to the set size. So 5 of 5 gives true, but 0
        // of 0 gives false.
        boolean isAllSelected = total != 0L && total == size;
        if (this.callback != null) {
            HashSet selectedReminders = getSelectedReminders();
            if (listFragment.listHost != null) {
                if (selectedReminders.isEmpty()) {
                    listFragment.listHost.setMenuState(false, true);
                } else {
                    MainListPresenter listHost = listFragment.listHost;
                    int menuRes = listFragment.getMenuLayoutRes(selectedReminders);
                    MenuVisibilityConsumer menuConsumer = new MenuVisibilityConsumer(listFragment, selectedReminders);
                    // The host must be a BaseListActivity here; any other MainListPresenter throws
                    // ClassCastException at this cast.
                    BaseListActivity hostActivity = (BaseListActivity) listHost;
                    hostActivity.setBottomNavMenu(menuRes);
                    menuConsumer.accept(hostActivity.bottomNavigationView.getMenu());
                    // While an item is pending, the menu is configured but not shown.
                    if (listFragment.recyclerSelectionHelper.pendingItem == null) {
                        listFragment.listHost.setMenuState(true, true);
                    }
                }
            }
            this.callback.updateSelectedCount(size);
            ((BaseListActivity) this.callback).setSelectAllState(isAllSelected, false);

        }
        return true;
    }

    /**
     * Seeds the set before binding the host, so the first updateSelection already sees the seeded
     * reminders. If the activity is not a MainListPresenter, nothing more happens. If
     * updateSelection returns false, the callback stays bound but active stays false.
     */
    public final void start(Collection collection) {
        this.selectedUuids.clear();
        if (collection != null) {
            collection.forEach(new SelectReminderConsumer(this));
        }
        ListFragment listFragment = this.fragment;
        FragmentActivity activity = listFragment.getActivity();
        if (activity instanceof MainListPresenter) {
            MainListPresenter mainListPresenter = (MainListPresenter) activity;
            this.callback = mainListPresenter;
            mainListPresenter.onLoadStart();
            this.actionMode = null;
            AppLogger.logInfo("ListFragment:MultiSelectionHelper", "start");
            if (updateSelection()) {
                this.active = true;
                listFragment.disableSelectionMode();
            }
        }
    }
}
