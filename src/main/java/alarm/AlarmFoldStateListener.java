/*
 * Reacts to fold changes for an AlarmFragment, using the fragment's foldState as the last reported
 * state (2 after a folded report, 1 otherwise) to decide between running the presenter and closing
 * the fragment.
 */
package alarm;

import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ListBuilderHelper;
import com.samsung.android.view.SemWindowManager;

public final class AlarmFoldStateListener
        implements SemWindowManager.FoldStateListener {
    public final AlarmFragment fragment;

    public AlarmFoldStateListener(AlarmFragment alarmFragment) {
        this.fragment = alarmFragment;
    }

    @Override
    public final void onFoldStateChanged(boolean isFolded) {
        ListBuilderHelper.logFlag(
                "onFoldStateChanged isFolded = ", "AlarmFragment", isFolded);
        // Returns before anything else, including the foldState update, while the fragment is not
        // added.
        if (!this.fragment.isAdded()) {
            return;
        }
        AlarmFragment alarmFragment = this.fragment;
        // A change from 1 to folded runs presenter.execute(true); in every other case, an unfolded
        // report while alertType is 0 finishes the fragment.
        if (alarmFragment.foldState == 1 && isFolded) {
            AlarmPresenter alarmPresenter = alarmFragment.presenter;
            if (alarmPresenter != null) {
                alarmPresenter.execute(true);
            }
        } else {
            AlarmPresenter alarmPresenter2 = alarmFragment.presenter;
            if (alarmPresenter2 != null && alarmPresenter2.alertType == 0
                    && !isFolded) {
                alarmFragment.finish();
            }
        }
        this.fragment.foldState = isFolded ? 2 : 1;
    }

    /**
     * Only logs the value; table mode does not affect foldState.
     */
    public final void onTableModeChanged(boolean isTableMode) {
        ListBuilderHelper.logFlag(
                "onTableModeChanged isTableMode = ", "AlarmFragment",
                isTableMode);
    }
}
