/*
 * Turns a finished dismiss gesture into the owning BaseSubScreenFragment's primary button action.
 */
package alarm.subscreen;

import app.ui.animation.DismissListener;

public final class DismissTargetCallback implements DismissListener {
    public DismissTargetCallback(Object owner) {
        this.owner = owner;
    }

    @Override // app.ui.animation.DismissListener
    public void onDismiss() {
        ((BaseSubScreenFragment) this.owner).onPrimaryButtonAction();
    }

    /**
     * Declared untyped but cast to BaseSubScreenFragment in onDismiss.
     */
    public final Object owner;
}
