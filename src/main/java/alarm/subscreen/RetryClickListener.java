/*
 * Forwards a click on its view into the owning BloomSubScreenFragment's onTapSubScreen handler.
 */
package alarm.subscreen;

import android.view.View;

public final class RetryClickListener implements View.OnClickListener {
    public final BloomSubScreenFragment owner;

    public RetryClickListener(BloomSubScreenFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        this.owner.onTapSubScreen();
    }
}
