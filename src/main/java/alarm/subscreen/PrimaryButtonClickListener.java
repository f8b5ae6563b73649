/*
 * Forwards a click on its view into the owning BaseSubScreenFragment's primary button action.
 */
package alarm.subscreen;

import android.view.View;

public final class PrimaryButtonClickListener implements View.OnClickListener {
    public final BaseSubScreenFragment owner;

    public PrimaryButtonClickListener(BaseSubScreenFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        this.owner.onPrimaryButtonAction();
    }
}
