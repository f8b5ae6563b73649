/*
 * Click listener that sends every click to its AlarmFragment's onDismissClicked, whichever view
 * was clicked.
 */
package alarm;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public final AlarmFragment fragment;

    public DismissClickListener(AlarmFragment alarmFragment) {
        this.fragment = alarmFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.onDismissClicked();
    }
}
