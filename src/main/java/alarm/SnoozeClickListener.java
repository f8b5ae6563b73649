/*
 * Click listener that calls onDismissClicked on its AlarmFragment for every click, the same call
 * DismissClickListener makes.
 */
package alarm;

import android.view.View;

public final class SnoozeClickListener implements View.OnClickListener {
    public final AlarmFragment fragment;

    public SnoozeClickListener(AlarmFragment alarmFragment) {
        this.fragment = alarmFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.onDismissClicked();
    }
}
