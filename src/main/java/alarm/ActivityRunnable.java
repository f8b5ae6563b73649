/*
 * Runnable that dispatches on an integer type chosen at construction. Type 0 treats the target as
 * a RingtoneAlarmActivity and, when its presenter is set, hands the presenter to an ActionConsumer
 * wrapping a StateUpdateLambda. Any other type treats the target as a QuickAddBottomSheetFragment
 * and turns on editor scroll fading. A target of the wrong class for its type fails with
 * ClassCastException when run.
 */
package alarm;

import com.samsung.android.app.reminder.ui.alarm.fullscreenview.RingtoneAlarmActivity;
import com.samsung.android.app.reminder.ui.quickadd.QuickAddBottomSheetFragment;

import java.util.Optional;

public final class ActivityRunnable implements Runnable {
    public final int type;
    public final Object target;

    /**
     * Creates activity runnable.
     *
     * @param target Target object (activity or fragment)
     * @param type Runnable type (0=activity, else=fragment)
     */
    public ActivityRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    /**
     * Runs the activity action.
     */
    @Override
    public final void run() {
        int actionType = this.type;
        Object obj = this.target;
        switch (actionType) {
            case 0:
                RingtoneAlarmActivity ringtoneActivity = (RingtoneAlarmActivity) obj;
                int initMarker = RingtoneAlarmActivity.INIT_MARKER;
                // Optional.ofNullable turns a null presenter into a no-op rather than a
                // NullPointerException.
                Optional presenterOpt =
                        Optional.ofNullable(ringtoneActivity.presenter);
                StateUpdateLambda stateUpdate = new StateUpdateLambda(0);
                presenterOpt.ifPresent(new ActionConsumer(stateUpdate, 0));
                break;
            default:
                ((QuickAddBottomSheetFragment) obj).setEditorScrollFading();
                break;
        }
    }
}
