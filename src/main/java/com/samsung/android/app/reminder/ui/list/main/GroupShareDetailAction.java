/*
 * Handles the group-share detail action. It logs an analytics event and reads the presenter's
 * current space category. If that category is of type 1, has a group id, and the view's activity
 * is available, it fetches the group info asynchronously in the activity's lifecycle scope and
 * hands the result to GroupDetailLauncher. The fragment is marked as having a category detail
 * pending in every case, and the action always reports true.
 */
package com.samsung.android.app.reminder.ui.list.main;

import com.samsung.android.app.reminder.base.groupshare.GroupShareHelper;
import com.samsung.android.app.reminder.model.type.SpaceCategory;
import com.samsung.android.app.reminder.ui.list.group.GroupDetailLauncher;

import androidx.core.util.Supplier;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwnerKt;

import app.analytics.SamsungAnalyticsHelper;
import app.log2.Logger2;

public final class GroupShareDetailAction implements Supplier {
    public final MainListFragment fragment;

    public GroupShareDetailAction(MainListFragment mainListFragment) {
        this.fragment = mainListFragment;
    }

    @Override
    public final Object get() {
        MainListFragment mainListFragment = this.fragment;
        SamsungAnalyticsHelper.logEvent(mainListFragment.getContext(), mainListFragment.getScreenId(), 2131951999);
        MainListPresenter mainListPresenter = mainListFragment.presenter;
        Logger2.logInfo("MainListPresenter", "showGroupShareDetail " + mainListPresenter.spaceCategory);
        SpaceCategory spaceCategory = mainListPresenter.spaceCategory;
        if (spaceCategory != null) {
            // Any type other than 1 is treated like having no category, so nothing is launched.
            if (spaceCategory.getType() != 1) {
                spaceCategory = null;
            }
            if (spaceCategory != null) {
                String groupId = spaceCategory.getGroupId();
                if (groupId != null) {
                    FragmentActivity activity = ((MainListFragment) mainListPresenter.getView()).getActivity();
                    if (activity != null) {
                        // Running the fetch in the activity's lifecycle scope ties it to that
                        // activity's lifetime.
                        GroupShareHelper.getGroupInfoAsync(LifecycleOwnerKt.getLifecycleScope(activity), activity, groupId, new GroupDetailLauncher(activity, groupId, false));
                    }
                }
            }
        }
        // This flag is set even when no fetch was started, for example when the category is null
        // or has no group id.
        mainListFragment.categoryDetailPending = true;
        return Boolean.TRUE;
    }
}
