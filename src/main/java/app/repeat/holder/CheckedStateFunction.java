package app.repeat.holder;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.samsung.android.app.reminder.data.sync.receiver.ReminderSmpSppReceiver;
import com.samsung.android.libcalendar.picker.repeat.view.viewholder.RepeatWeeksButtonView;

import re.l_2;

/**
 * Mode 0 reports whether a checkbox is checked; any other mode passes a Boolean on to the
 * receiver's logging.
 */
public final class CheckedStateFunction implements l_2 {
    public final int mode;

    public CheckedStateFunction(int i) {
        this.mode = i;
    }

    @Override // re.l_2
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                CompoundButton compoundButton = (CheckBox) obj;
                int i = RepeatWeeksButtonView.DEFAULT_START;
                // A null checkbox counts as unchecked.
                return compoundButton != null ? Boolean.valueOf(compoundButton.isChecked()) : Boolean.FALSE;
            default:
                return ReminderSmpSppReceiver.logGraphSubscriptionActivation((Boolean) obj);
        }
    }
}
