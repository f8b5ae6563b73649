/*
 * Passes device fold-state changes to an alarm popup. A change from unfolded to folded snoozes the
 * alarm through the popup's presenter, and each reported state is stored in the popup's isFolded
 * flag. Table-mode changes are only logged.
 */
package app.alarm2;

import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ListBuilderHelper;
import com.samsung.android.view.SemWindowManager;

import app.log2.AppLogger;

public final class FoldStateHandler implements SemWindowManager.FoldStateListener {
    public final AlarmPopupView presenter;

    public FoldStateHandler(AlarmPopupView alarmPopupView) {
        this.presenter = alarmPopupView;
    }

    public final void onFoldStateChanged(boolean isFolded) {
        ListBuilderHelper.logFlag("onFoldStateChanged isFolded = ", "AlarmPopupView", isFolded);
        AlarmPopupView alarmPopupView = this.presenter;
        // Only the unfolded-to-folded transition acts. A repeated folded report does nothing
        // because isFolded is already true.
        if (isFolded && !alarmPopupView.isFolded) {
            AppLogger.logInfo("AlarmPopupView", "front cover is open -> close");
            AlarmPopupPresenter alarmPopupPresenter = alarmPopupView.presenter;
            if (alarmPopupPresenter != null) {
                alarmPopupPresenter.snooze();
            }
        }
        // The flag is stored after the check so that the comparison above sees the previous state.
        alarmPopupView.isFolded = isFolded;
    }

    public final void onTableModeChanged(boolean isTableMode) {
        ListBuilderHelper.logFlag("onTableModeChanged isTableMode = ", "AlarmPopupView", isTableMode);
    }
}
