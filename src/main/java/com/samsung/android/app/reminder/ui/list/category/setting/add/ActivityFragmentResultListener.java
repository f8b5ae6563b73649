/*
 * Passes each fragment result delivered to the add-category activity on to its static handler,
 * along with the activity, the request key and the result bundle.
 */
package com.samsung.android.app.reminder.ui.list.category.setting.add;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

public final class ActivityFragmentResultListener implements FragmentResultListener {
    public final AddCategoryActivity activity;

    public ActivityFragmentResultListener(AddCategoryActivity addCategoryActivity) {
        super();
        this.activity = addCategoryActivity;
    }

    @Override
    public final void onFragmentResult(String str, Bundle bundle) {
        AddCategoryActivity.handleFragmentResult(this.activity, str, bundle);
    }
}
