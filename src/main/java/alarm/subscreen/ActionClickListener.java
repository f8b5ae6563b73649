/*
 * Forwards a click on the view it is attached to into the owning BloomSubScreenFragment's
 * onActionClicked handler.
 */
package alarm.subscreen;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {
    public final BloomSubScreenFragment owner;

    public ActionClickListener(BloomSubScreenFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        this.owner.onActionClicked();
    }
}
