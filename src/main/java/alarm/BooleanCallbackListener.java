package alarm;

import app.ui.animation.PressCircleListener;

/**
 * Passes the press-circle result straight through as the fragment's focus mode.
 */
public final class BooleanCallbackListener implements PressCircleListener {
    public final FocusTargets fragment;

    /**
     * Initializes callback listener.
     *
     * @param focusTargets Target fragment
     */
    public BooleanCallbackListener(FocusTargets focusTargets) {
        this.fragment = focusTargets;
    }

    /**
     * Handles result callback.
     *
     * @param focusMode Focus mode value
     */
    @Override
    public final void onPressChanged(boolean focusMode) {
        this.fragment.onDragStateChanged(focusMode);
    }
}
