/*
 * Forwards a click on its view into SubScreenFragment's onButtonClicked, the same handler the
 * tertiary listener calls.
 */
package alarm.subscreen;

import android.view.View;

public final class SecondaryActionClickListener implements View.OnClickListener {
    public final SubScreenFragment owner;

    public SecondaryActionClickListener(SubScreenFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        this.owner.onButtonClicked();
    }
}
