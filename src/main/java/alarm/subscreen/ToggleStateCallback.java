/*
 * Passes press changes to the owning fragment together with its second target, so that target's
 * pressed look follows the circle.
 */
package alarm.subscreen;

import app.ui.animation.PressCircleListener;

public final class ToggleStateCallback implements PressCircleListener {
    public final BaseSubScreenFragment owner;

    public ToggleStateCallback(BaseSubScreenFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onPressChanged(boolean pressed) {
        this.owner.updatePressState(pressed, this.owner.getSecondTarget());
    }
}
