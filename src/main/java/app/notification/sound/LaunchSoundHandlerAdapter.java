/*
 * One object in two roles, depending on what handler holds. As an Action, run casts it to
 * LaunchNotificationSoundHandler and calls handleClick. As a PredictionChangeListener, it casts it
 * to AutoPredictionController and refreshes the prediction state. Each path throws
 * ClassCastException if handler is of the other type.
 */
package app.notification.sound;

import com.samsung.android.app.calendar.commonnotificationtype.presenter.notificationtype.NotificationTypeSettingsPresenterImpl;
import com.samsung.android.app.reminder.ui.predict.AutoPredictionController;
import com.samsung.android.app.reminder.ui.predict.PredictionCallback;
import com.samsung.android.app.reminder.ui.predict.PredictionChangeListener;

import reactive.core.Action;

/**
 * Adapter for launching notification sounds.
 * Supports both Action and PredictionChangeListener interfaces.
 */
public final class LaunchSoundHandlerAdapter implements Action, PredictionChangeListener {
    public final Object handler;

    /**
     * Creates sound handler adapter.
     *
     * @param handler Handler instance
     */
    public LaunchSoundHandlerAdapter(Object handler) {
        this.handler = handler;
    }

    /**
     * Handles prediction change.
     *
     * @param hasSuggestedText Whether has suggested text
     */
    @Override
    public void onPredictionChanged(boolean hasSuggestedText) {
        AutoPredictionController controller = (AutoPredictionController) handler;
        // The listener is read before updateEmptyState, so this call keeps using that listener
        // even if updateEmptyState replaces it.
        PredictionCallback listener = controller.listener;
        controller.updateEmptyState(controller.getInputText());

        // With a suggestion, the prediction result is cleared and the listener gets true. Without
        // one, the in/out result is set to an empty string, the preset is cleared and the listener
        // gets false. A null listener is skipped in both cases.
        if (hasSuggestedText) {
            controller.setPredictionResult(null);
            if (listener != null) {
                listener.updateState(Boolean.TRUE, true);
            }
        } else {
            controller.setSuggestedInOutResult("", null);
            controller.conditionPreset = null;
            if (listener != null) {
                listener.updateState(Boolean.TRUE, false);
            }
        }
    }

    /**
     * Executes sound launch action.
     */
    @Override
    public void run() {
        NotificationTypeSettingsPresenterImpl.LaunchNotificationSoundHandler soundHandler =
                (NotificationTypeSettingsPresenterImpl.LaunchNotificationSoundHandler) handler;
        soundHandler.handleClick();
    }
}
