/*
 * Forwards a click on its view into the owning BaseSubScreenFragment's secondary button action.
 */
package alarm.subscreen;

import android.view.View;

public final class SecondaryButtonClickListener implements View.OnClickListener {
    public final BaseSubScreenFragment owner;

    public SecondaryButtonClickListener(BaseSubScreenFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        this.owner.onSecondaryButtonAction();
    }
}
