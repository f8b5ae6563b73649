/*
 * Click listener that opens the dialer screen through its AlarmFragment on every click.
 */
package alarm;

import android.view.View;

public final class TimeClickListener implements View.OnClickListener {
    public final AlarmFragment fragment;

    public TimeClickListener(AlarmFragment alarmFragment) {
        this.fragment = alarmFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.showDialerScreen();
    }
}
