/*
 * Reacts to a view mode change on the add list. For group types and presenter flags 1 or 2, it
 * runs a per-id action at once, logs an analytics event when the flags are 1 or 2, then posts a
 * ViewModeUpdateRunnable on the adapter's handler. Ids 8, 11 and 15 first open a picker or the
 * category select, and delay that update by 200 ms; all other ids post it with no delay.
 */
package com.samsung.android.app.reminder.ui.detail.add;

import android.os.Handler;

import app.analytics.SamsungAnalyticsHelper;
import appcontext.AppContextHolder;
import app.log2.Logger2;

import com.samsung.android.app.reminder.R;
import com.samsung.android.app.reminder.base.utils.FeatureUtils2;
import com.samsung.android.app.reminder.ui.detail.add.utils.AddUtils;

public final class ViewModeChangeListener {
    public final AddListAdapter adapter;

    public ViewModeChangeListener(AddListAdapter addListAdapter) {
        this.adapter = addListAdapter;
    }

    public final void onViewModeChanged(int id) {
        String detail;
        Logger2.logInfo("AddListAdapter", "viewModeChangeListener id: " + id);
        AddListAdapter addListAdapter = this.adapter;
        int presenterFlags = addListAdapter.getPresenterFlags();
        Handler handler = addListAdapter.handler;
        // Any other presenter flags stop here, with nothing run, logged or posted.
        if ((AddUtils.isGroupType(presenterFlags) || presenterFlags == 1 || presenterFlags == 2) ? false : true) {
            return;
        }
        int delay = 0;
        switch (id) {
            case 7:
            case 14:
                // Ids 7 and 14 rebind the item whose position equals the id, 600 ms later.
                handler.postDelayed(new ScrollRunnable(addListAdapter, id), 600L);
                break;
            case 8: {
                AddPresenterImpl presenter = (AddPresenterImpl) addListAdapter.getCurrentPresenter();
                if (presenter != null) {
                    presenter.openPickerByType(2, false);
                }
                delay = 200;
                break;
            }
            case 10:
                if (!FeatureUtils2.isGoogleServiceUnavailable(addListAdapter.activity)) {
                    // Id 10 does the same through DelayedActionRunnable kind 0, but only when the
                    // service check reports it available.
                    handler.postDelayed(new DelayedActionRunnable(id, 0, addListAdapter), 600L);
                }
                break;
            case 11:
                addListAdapter.openCategorySelect();
                delay = 200;
                break;
            case 15: {
                AddPresenterImpl presenter = (AddPresenterImpl) addListAdapter.getCurrentPresenter();
                if (presenter != null) {
                    presenter.openPickerByType(5, false);
                }
                delay = 200;
                break;
            }
            default:
                break;
        }
        // The analytics detail is "1" for id 1, "4" for ids 3 and 12, "3" for ids 7 to 10, and "5"
        // for anything else; for example, id 8 logs "3".
        if (presenterFlags == 1 || presenterFlags == 2) {
            if (id == 1) {
                detail = "1";
            } else if (id == 3 || id == 12) {
                detail = "4";
            } else {
                switch (id) {
                    case 7:
                    case 8:
                    case 9:
                    case 10:
                        detail = "3";
                        break;
                    default:
                        detail = "5";
                        break;
                }
            }
            SamsungAnalyticsHelper.logEventOptional(AppContextHolder.getContext(), presenterFlags == 2 ? R.string.screen_reminder_addition_group : R.string.screen_reminder_addition, R.string.event_view_mode_changed, detail, 16);
        }
        handler.postDelayed(new ViewModeUpdateRunnable(addListAdapter, presenterFlags, id), delay);
    }
}
