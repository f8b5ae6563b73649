/*
 * Reacts to device fold changes for a sub-screen fragment. Opening the device either closes the
 * alarm or moves it to the full alarm activity, then finishes the sub-screen activity; folding and
 * table-mode changes are only logged.
 */
package alarm.subscreen;

import android.app.Activity;

import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ListBuilderHelper;
import com.samsung.android.view.SemWindowManager;

public final class FoldStateChangeListener implements SemWindowManager.FoldStateListener {
    public final BaseSubScreenFragment owner;

    public FoldStateChangeListener(BaseSubScreenFragment owner) {
        this.owner = owner;
    }

    public final void onFoldStateChanged(boolean isFolded) {
        ListBuilderHelper.logFlag("onFoldStateChanged isFolded = ", "BaseSubScreenFragment", isFolded);
        if (!isFolded) {
            // The fragment's closeOnUnfold flag chooses between closing the alarm and relaunching
            // it on the main screen.
            if (this.owner.closeOnUnfold) {
                this.owner.closeAlarm();
            } else {
                this.owner.launchAlarmActivity();
            }
            // The activity may already be detached, so the null check keeps finish from running on
            // nothing.
            Activity activity = this.owner.getActivity();
            if (activity != null) {
                activity.finish();
            }
        }
    }

    public final void onTableModeChanged(boolean isTableMode) {
        ListBuilderHelper.logFlag("onTableModeChanged isTableMode = ", "BaseSubScreenFragment", isTableMode);
    }
}
