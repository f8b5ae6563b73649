/*
 * Forwards a click on its view into the owning BloomSubScreenFragment's onDismissClicked handler.
 */
package alarm.subscreen;

import android.view.View;

public final class CancelClickListener implements View.OnClickListener {
    public final BloomSubScreenFragment owner;

    public CancelClickListener(BloomSubScreenFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        this.owner.onDismissClicked();
    }
}
