/*
 * Click listener that calls snooze on its AlarmFragment for every click, whichever view was
 * clicked.
 */
package alarm;

import android.view.View;

public final class FragmentActionClickListener implements View.OnClickListener {
    public final AlarmFragment fragment;

    public FragmentActionClickListener(AlarmFragment alarmFragment) {
        this.fragment = alarmFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.snooze();
    }
}
