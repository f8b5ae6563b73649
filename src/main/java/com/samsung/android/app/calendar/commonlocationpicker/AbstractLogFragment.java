/*
 * A base Fragment that sends numbered user actions as analytics events through one of two logging
 * channels. onCreate sets isChinaRegion from ReminderPackageChecker.isNotReminderApp. logEvent
 * reads that flag twice: once to pick the event id and once to pick the sender. The flag is false
 * until onCreate runs.
 */
package com.samsung.android.app.calendar.commonlocationpicker;

import android.os.Bundle;

import analytics.Analytics;

import androidx.fragment.app.Fragment;

import app.keyguard.ReminderPackageChecker;

import com.samsung.android.app.reminder.base.utils.AlarmUtils;

public abstract class AbstractLogFragment extends Fragment {
    public boolean isChinaRegion;

    /**
     * Actions 0 to 5 each map to one of two ids, chosen by the flag. Any other action returns
     * without logging. When the flag is false, actions 0 and 1 share the same id.
     */
    public final void logEvent(int action) {
        String str;
        switch (action) {
            case 0:
                if (this.isChinaRegion) {
                    str = "1641";
                    break;
                } else {
                    str = "1316";
                    break;
                }
            case 1:
                str = this.isChinaRegion ? "1638" : "1316";
                break;
            case 2:
                str = this.isChinaRegion ? "1654" : "1337";
                break;
            case 3:
                str = this.isChinaRegion ? "1629" : "1320";
                break;
            case 4:
                str = this.isChinaRegion ? "1630" : "1330";
                break;
            case 5:
                str = this.isChinaRegion ? "1651" : "1335";
                break;
            default:
                return;
        }
        if (this.isChinaRegion) {
            AlarmUtils.setSaLog("062", str);
        } else {
            Analytics.logEvent("131", str);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.isChinaRegion = ReminderPackageChecker.isNotReminderApp(getContext());
    }
}
