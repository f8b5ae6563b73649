/*
 * Runs one of two UI actions picked by an integer type code, casting the stored target to the
 * class that code expects. Type 0 treats the target as an AddViewImpl and shows a toast through
 * the application context of its fragment. Any other type treats the target as a MainListActivity,
 * refreshes its presenter when one exists and may open the network permission dialog.
 */
package com.samsung.android.app.reminder.ui.detail.add;

import android.content.Context;

import com.samsung.android.app.reminder.base.utils.ActivityHelper;
import com.samsung.android.app.reminder.base.utils.FeatureUtils2;
import com.samsung.android.app.reminder.ui.list.main.MainListActivity;
import com.samsung.android.app.reminder.ui.list.main.MainListPresenter;
import com.samsung.android.app.reminder.ui.list.main.ShowDialogRunnable;

import java.util.Optional;

import app.log2.ToastUtils;

public final class ActivityRunnable
implements Runnable {
    public final int type;
    public final Object target;

    public ActivityRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void run() {
        Object target = this.target;
        // The type and target must match: type 0 needs an AddViewImpl and any other value needs a
        // MainListActivity, or the cast throws ClassCastException.
        switch (this.type) {
            default: {
                MainListActivity mainListActivity = (MainListActivity) target;
                Optional.ofNullable(mainListActivity.presenter).ifPresent(MainListPresenter::refresh);
                if (mainListActivity.hasSecondDepthIntent) {
                    // The dialog is skipped only with a second-depth intent on tablet UI; on phone
                    // UI, or without that intent, it is shown.
                    if (FeatureUtils2.isTabletUi(mainListActivity)) break;
                }
                ActivityHelper.showNetworkPermissionDialog(mainListActivity, new ShowDialogRunnable(mainListActivity), null);
                break;
            }
            case 0: {
                AddViewImpl addView = (AddViewImpl) target;
                Context context = addView.getFragment().getContext();
                // A fragment without a context passes null to the toast helper rather than failing
                // here.
                ToastUtils.showToastResId(2131951955, context != null ? context.getApplicationContext() : null);
            }
        }
    }
}
