/*
 * Opens the sort dialog on the FragmentManager it receives. The fragment's current sort option,
 * category condition and space id are passed as the dialog's arguments.
 */
package com.samsung.android.app.reminder.remote.widget;

import android.os.Bundle;

import com.samsung.android.app.reminder.ui.list.main.SortDialogFragment;

import java.util.function.Consumer;

public final class ReminderItem implements Consumer {
    public final WidgetSettingFragment fragment;

    public ReminderItem(WidgetSettingFragment widgetSettingFragment) {
        this.fragment = widgetSettingFragment;
    }

    @Override
    public final void accept(Object item) {
        androidx.fragment.app.FragmentManager fragmentManager = (androidx.fragment.app.FragmentManager) item;
        WidgetSettingFragment widgetSettingFragment = this.fragment;
        int sortingType = widgetSettingFragment.sortingType;
        int conditionType = widgetSettingFragment.categoryConditionType;
        String spaceId = widgetSettingFragment.categorySpaceId;
        androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Any dialog already under this tag is removed in the same transaction, so repeated calls
        // replace it instead of stacking copies.
        androidx.fragment.app.Fragment existing = fragmentManager.findFragmentByTag("SortDialogFragment");
        if (existing != null) {
            transaction.remove(existing);
        }
        Bundle bundle = new Bundle();
        bundle.putInt("sortOption", sortingType);
        bundle.putInt("condition", conditionType);
        bundle.putString("spaceId", spaceId);
        SortDialogFragment sortDialogFragment = new SortDialogFragment();
        sortDialogFragment.setArguments(bundle);
        // DialogFragment.show with a transaction adds the dialog and commits, so the removal and
        // the add take effect together.
        sortDialogFragment.show(transaction, "SortDialogFragment");
    }
}
