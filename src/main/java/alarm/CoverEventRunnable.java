/*
 * Runnable dispatching on type over three unrelated targets. Type 0, logged as onClearCoverOpened,
 * works on an AlarmActivity. It does nothing for cover type 17 and recreates the activity when
 * there is no fragment. For cover type 8 it sets the fragment's dark mode. Otherwise it cancels
 * the fragment's pending hide-message runnable, then either finishes the activity, if the
 * presenter is dismissed or snoozing, or hides the fragment view and resets the layout. Type 1
 * shows a ConditionState2 callback, and any other type re-lays out a PresetActionModeCallback
 * title view.
 */
package alarm;

import android.app.SemStatusBarManager;
import android.os.Handler;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.log2.AppLogger;
import app.ui.CoverController;

import com.samsung.android.app.reminder.ui.alarm.fullscreenview.AlarmActivity;
import com.samsung.android.app.reminder.ui.detail.add.viewholders.condition.ConditionPanel;
import com.samsung.android.app.reminder.ui.detail.add.viewholders.condition.ConditionState2;

import preset.PresetActionModeCallback;

public final class CoverEventRunnable implements Runnable {
    public final int type;
    public final Object target;

    public CoverEventRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        int actionType = type;
        Object obj = target;
        switch (actionType) {
            case 0:
                AlarmActivity activity = (AlarmActivity) obj;
                SemStatusBarManager statusBarManager = AlarmActivity.statusBarManager;
                AppLogger.logInfo(
                        "AlarmActivity", "onClearCoverOpened");
                // Set to true only when the type 8 cover is also reported closed, so applyDarkMode
                // receives false while that cover is open.
                boolean isCameraCover = false;
                CoverController coverController = activity.coverController;
                if (coverController != null && coverController.isCoverType(17)) {
                    AppLogger.logInfo(
                            "AlarmActivity", "not required when camera cover case");
                } else if (activity.fragment == null) {
                    AppLogger.logInfo(
                            "AlarmActivity", "mFragment is null");
                    // With no fragment to update, the whole activity is rebuilt instead.
                    activity.recreate();
                } else {
                    CoverController coverController2 = activity.coverController;
                    if (coverController2 != null && coverController2.isCoverType(8)) {
                        FocusTargets focusTargets = activity.fragment;
                        if (focusTargets != null) {
                            CoverController coverController3 =
                                    activity.coverController;
                            if (coverController3 != null
                                    && coverController3.isClosedCoverOfType(8)) {
                                isCameraCover = true;
                            }
                            focusTargets.applyDarkMode(isCameraCover);
                        }
                    } else {
                        FocusTargets focusTargets2 = activity.fragment;
                        if (focusTargets2 != null) {
                            Handler handler = focusTargets2.getHandler();
                            if (handler != null) {
                                // Removing the pending hide-message runnable stops it from firing
                                // after this point.
                                handler.removeCallbacks(focusTargets2.getHideMessageRunnable());
                            }
                        }
                        AlarmPresenter alarmPresenter = activity.presenter;
                        // && binds tighter than ||, so this means a non-null presenter that is
                        // dismissed or snoozing; a null presenter goes to the layout reset path.
                        if (alarmPresenter != null
                                && alarmPresenter.dismissed
                                || alarmPresenter != null
                                && alarmPresenter.snoozing) {
                            activity.finish();
                        } else {
                            Fragment currentFragment = activity.fragment;
                            if (currentFragment != null) {
                                View view = currentFragment.getView();
                                if (view != null) {
                                    // INVISIBLE hides the fragment view but keeps
                                    // its space while the layout resets.
                                    view.setVisibility(View.INVISIBLE);
                                }
                            }
                            // resetLayout runs even when the fragment or its view is missing.
                            activity.resetLayout();
                        }
                    }
                }
                break;
            case 1:
                ((ConditionState2) obj).getCallback().show();
                break;
            default:
                View view = ((PresetActionModeCallback) obj).titleView;
                if (view != null) {
                    // requestLayout schedules a new layout pass for the title view; a null title
                    // view is skipped.
                    view.requestLayout();
                    return;
                }
                return;
        }
    }
}
