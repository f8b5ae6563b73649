/*
 * Runs after a snackbar action to bring the reminder with the given uuid into view. For condition
 * types 7 or 1001, or when the activity was opened from a category list, it returns the uuid to
 * the caller with RESULT_OK and finishes. Otherwise it logs analytics and updates the list
 * position. It then either selects all reminders on a tablet or switches the presenter to
 * condition type 0.
 */
package com.samsung.android.app.reminder.ui.list.main;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import app.analytics.SamsungAnalyticsHelper;
import app.log2.Logger2;

import com.samsung.android.app.reminder.base.utils.FeatureUtils2;

public final class ScrollToPositionRunnable implements Runnable {
    public final Context context;
    public final MainListFragment fragment;
    public final boolean showUndo;
    public final String uuid;

    public ScrollToPositionRunnable(MainListFragment mainListFragment, Context context, String str, boolean z) {
        this.fragment = mainListFragment;
        this.context = context;
        this.uuid = str;
        this.showUndo = z;
    }

    @Override
    public final void run() {
        // showUndo decides which of two analytics event ids is logged below.
        int i7 = this.showUndo ? 2131952220 : 2131952224;
        MainListFragment mainListFragment = this.fragment;
        FragmentActivity activity = mainListFragment.getActivity();
        // A detached fragment has no activity, so the action is dropped with an error log.
        if (activity == null) {
            Logger2.logError("MainListFragment", "cannot runScrollToPositionAfterSnackBarClick");
            return;
        }
        int i10 = mainListFragment.presenter.conditionType;
        String str = this.uuid;
        if (i10 == 7 || i10 == 1001) {
            Intent intent2 = new Intent();
            intent2.putExtra("pending_scroll_uuid", str);
            // -1 is Activity.RESULT_OK, and the caller reads the uuid from the pending_scroll_uuid
            // extra.
            activity.setResult(-1, intent2);
            activity.finishAfterTransition();
            return;
        }
        SamsungAnalyticsHelper.logEvent(this.context, mainListFragment.getScreenId(), i7);
        mainListFragment.updateListPosition(str);
        // On the tablet path, both the presenter's selection and the fragment's pendingSelectAll
        // flag are set, and no category switch follows.
        if (FeatureUtils2.updateTabletState(mainListFragment.getContext())) {
            mainListFragment.presenter.setAllReminderSelected(true);
            if (!mainListFragment.pendingSelectAll) {
                mainListFragment.pendingSelectAll = true;
            }
            return;
        }
        if (MainListActionUtils.isCategoryListIntent(activity)) {
            Intent intent3 = new Intent();
            intent3.putExtra("pending_scroll_uuid", str);
            activity.setResult(-1, intent3);
            activity.finishAfterTransition();
            return;
        }
        // This line is reached only when the device is not a tablet and the activity was not
        // opened from a category list.
        mainListFragment.presenter.selectCategoryByConditionType(0);
    }
}
