package com.samsung.android.app.reminder.ui.list;

import android.view.Menu;

import com.samsung.android.app.reminder.R;
import com.samsung.android.app.reminder.base.utils.FeatureUtils2;

import ui.list.util.BaseListUtils;

import java.util.HashSet;
import java.util.function.Consumer;

/**
 * Sets action-mode menu visibility from the current selection.
 */
public final class MenuVisibilityConsumer implements Consumer {
    public final ListFragment fragment;
    public final HashSet selectedItems;

    public MenuVisibilityConsumer(ListFragment listFragment, HashSet hashSet) {
        this.fragment = listFragment;
        this.selectedItems = hashSet;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        Menu menu = (Menu) obj;
        HashSet hashSet = new HashSet();
        HashSet hashSet2 = new HashSet();
        HashSet hashSet3 = this.selectedItems;
        boolean isFirstCompleted = ListFragment.isFirstCompleted(hashSet3);
        // Collects the selection into two sets, read below: the first checked for 2, the second
        // for 0.
        hashSet3.forEach(new ReminderStatusCollector(hashSet, hashSet2));
        int size = hashSet.size();
        boolean contains = hashSet.contains(2);
        boolean contains2 = hashSet2.contains(0);
        // Share is hidden for an empty selection; move is not, so with nothing selected only move
        // and move to trash can show.
        BaseListUtils.setMenuItemVisible(menu, R.id.selection_share, (hashSet3.isEmpty() || contains || isFirstCompleted) ? false : true);
        BaseListUtils.setMenuItemVisible(menu, R.id.selection_payment_sync, (contains || isFirstCompleted) ? false : true);
        // Mark and remove important exclude each other: mark shows only when the second set holds 0.
        BaseListUtils.setMenuItemVisible(menu, R.id.selection_mark_important, contains2 && !contains && !isFirstCompleted);
        BaseListUtils.setMenuItemVisible(menu, R.id.selection_remove_important, !contains2 && !contains && !isFirstCompleted);
        BaseListUtils.setMenuItemVisible(menu, R.id.selection_delete, isFirstCompleted || (size == 1 && contains));
        // Edit requires exactly one selected item and the platform version check.
        BaseListUtils.setMenuItemVisible(menu, R.id.edit, FeatureUtils2.isSemVersionAtLeast3501() && hashSet3.size() == 1 && (isFirstCompleted || contains));
        // Move to trash (in the trash: delete for good) stays visible whatever the selection is.
        BaseListUtils.setMenuItemVisible(menu, R.id.selection_move, true);
    }
}
