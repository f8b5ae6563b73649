/*
 * Forwards a click on its view into the owning BloomSubScreenFragment's onTapSubScreen handler.
 */
package alarm.subscreen;

import android.view.View;

public final class ConfirmClickListener implements View.OnClickListener {
    public final BloomSubScreenFragment owner;

    public ConfirmClickListener(BloomSubScreenFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        this.owner.onTapSubScreen();
    }
}
