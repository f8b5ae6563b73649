package alarm;

import app.ui.animation.DismissListener;

/**
 * Clears the fragment's focus when the dismiss callback fires.
 */
public final class FocusDismissListener implements DismissListener {
    public final FocusTargets fragment;

    /**
     * Initializes callback listener.
     *
     * @param focusTargets Target fragment
     */
    public FocusDismissListener(FocusTargets focusTargets) {
        this.fragment = focusTargets;
    }

    /**
     * Handles dismiss callback.
     */
    @Override
    public final void onDismiss() {
        this.fragment.dismissFocus();
    }
}
