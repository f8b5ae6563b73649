/*
 * One Function1 with two behaviours chosen by mode. Mode 0 reads a checkbox's checked state. Any
 * other mode passes a Boolean to RegisterPushJobService.logGraphSubscriptionResult and returns
 * Unit.
 */
package app.repeat.holder;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.samsung.android.app.reminder.data.sync.RegisterPushJobService;
import com.samsung.android.libcalendar.picker.repeat.view.viewholder.RepeatWeeksButtonView;

import kotlin.jvm.functions.Function1;

public final class CheckedStateFunction implements Function1 {
    public final int mode;

    public CheckedStateFunction(int i) {
        this.mode = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                CompoundButton compoundButton = (CheckBox) obj;
                int i = 0; // RepeatWeeksButtonView.DEFAULT_START, private to the view
                // A null checkbox counts as unchecked instead of throwing, so mode 0 always yields
                // a Boolean.
                return compoundButton != null ? Boolean.valueOf(compoundButton.isChecked()) : Boolean.FALSE;
            default:
                RegisterPushJobService.logGraphSubscriptionResult((Boolean) obj);
                return kotlin.Unit.INSTANCE;
        }
    }
}
