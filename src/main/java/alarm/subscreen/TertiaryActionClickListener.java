/*
 * Forwards a click on its view into SubScreenFragment's onButtonClicked, the same handler the
 * secondary listener calls.
 */
package alarm.subscreen;

import android.view.View;

public final class TertiaryActionClickListener implements View.OnClickListener {
    public final SubScreenFragment owner;

    public TertiaryActionClickListener(SubScreenFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        this.owner.onButtonClicked();
    }
}
