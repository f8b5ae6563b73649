/*
 * Turns a finished dismiss gesture into the owning BloomSubScreenFragment's onDismissClicked
 * handler.
 */
package alarm.subscreen;

import app.ui.animation.DismissListener;

public final class DismissCallback implements DismissListener {
    public final BloomSubScreenFragment owner;

    public DismissCallback(BloomSubScreenFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onDismiss() {
        this.owner.onDismissClicked();
    }
}
