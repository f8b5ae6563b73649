/*
 * Handles a completed dismiss gesture: it logs an analytics event, lets the alarm controller
 * handle the dismiss when one exists, and finishes the host activity.
 */
package alarm.subscreen;

import app.analytics.SamsungAnalyticsHelper;
import app.ui.animation.DismissListener;

public final class DismissFinishListener implements DismissListener {
    public final SubScreenFragment owner;

    public DismissFinishListener(SubScreenFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onDismiss() {
        SubScreenFragment fragment = this.owner;
        SamsungAnalyticsHelper.logEventInternal(fragment.requireContext().getApplicationContext(), 2131953243, 2131952072, null, null);
        AlarmController handler = fragment.getAlarmController();
        if (handler != null) {
            handler.handleDismissClick(fragment.requireContext());
        }
        // Runs even when no controller exists, so the screen always closes after a dismiss.
        fragment.requireActivity().finish();
    }
}
