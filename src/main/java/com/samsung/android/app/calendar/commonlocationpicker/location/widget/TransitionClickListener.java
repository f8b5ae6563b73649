/*
 * Turns a tap on either transition button into a transition code, updates both buttons, then
 * notifies the control's transition listener.
 */
package com.samsung.android.app.calendar.commonlocationpicker.location.widget;

import android.view.View;

import com.samsung.android.app.calendar.commonlocationpicker.R;

public final class TransitionClickListener implements View.OnClickListener {
    public final Object lock;
    public final PickerAdditionalControl control;

    public TransitionClickListener(PickerAdditionalControl pickerAdditionalControl) {
        this.control = pickerAdditionalControl;
        lock = new Object();
    }

    @Override
    public final void onClick(View view) {
        // Both buttons share this one instance, so their clicks are handled one at a time under
        // the same lock.
        synchronized (lock) {
            // 1 = arrive, 2 = leave
            int transition;
            if (view.getId() == R.id.arrive_button) {
                transition = 1;
            } else {
                transition = 2;
            }

            // The buttons are restyled before the listener hears of the change.
            control.selectTransition(transition);
            control.transitionListener.onTransitionChanged(transition);
        }
    }
}
