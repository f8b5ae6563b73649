/*
 * Bridges the Samsung motion listener to AlertController by passing each recognized motion event,
 * with the stored controller, to the controller's static onMotionEvent.
 */
package app.alert;

import com.samsung.android.gesture.SemMotionEventListener;
import com.samsung.android.gesture.SemMotionRecognitionEvent;

public final class MotionEventForwarder implements SemMotionEventListener {
    public final AlertController mAlertController;

    public MotionEventForwarder(AlertController alertController) {
        mAlertController = alertController;
    }

    @Override
    public void onMotionEvent(SemMotionRecognitionEvent event) {
        AlertController.onMotionEvent(mAlertController, event);
    }
}
