package alarm.subscreen;

import app.ui.animation.PressCircleListener;

/**
 * The owner is the BaseSubScreenFragment whose press state follows the circle.
 */
public final class IntentSenderResultHandler implements PressCircleListener {
    public final Object owner;

    public IntentSenderResultHandler(Object delegate) {
        owner = delegate;
    }

    @Override
    public void onPressChanged(boolean isPressed) {
        ((BaseSubScreenFragment) owner).updatePressState(isPressed, ((BaseSubScreenFragment) owner).getFirstTarget());
    }
}
