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
        androidx.fragment.app.K0_2 fragmentManager = (androidx.fragment.app.K0_2) item;
        WidgetSettingFragment widgetSettingFragment = this.fragment;
        int sortingType = widgetSettingFragment.sortingType;
        int conditionType = widgetSettingFragment.categoryConditionType;
        String spaceId = widgetSettingFragment.categorySpaceId;
        androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fragmentManager);
        androidx.fragment.app.Y_2 existing = fragmentManager.D("SortDialogFragment");
        if (existing != null) {
            transaction.i(existing);
        }
        Bundle bundle = new Bundle();
        bundle.putInt("sortOption", sortingType);
        bundle.putInt("condition", conditionType);
        bundle.putString("spaceId", spaceId);
        SortDialogFragment sortDialogFragment = new SortDialogFragment();
        sortDialogFragment.setArguments(bundle);
        sortDialogFragment.Y = false;
        sortDialogFragment.Z = true;
        // The dialog is added and committed under the tag "SortDialogFragment", which is the same
        // tag looked up above.
        transaction.g(0, sortDialogFragment, "SortDialogFragment", 1);
        sortDialogFragment.X = false;
        sortDialogFragment.w_2 = transaction.f(false, true);
    }
}
