/*
 * Bridges two callback interfaces to one stored target: a time-picker change is passed to an
 * ExactTimeViewHolder, and an accepted Intent is started by a Context, so the target's type must
 * match the interface the caller uses.
 */
package com.samsung.android.app.reminder.remote.widget.utils;

import android.content.Context;
import android.content.Intent;

import androidx.picker.widget.SeslTimePicker;

import app.reminder.preset.ExactTimeViewHolder;
import reactive.core.Consumer2;

public final class ActionForwarder implements Consumer2, SeslTimePicker.OnTimeChangedListener {
    public final Object target;

    public ActionForwarder(Object target) {
        this.target = target;
    }

    @Override // androidx.picker.widget.A0_2
    public final void onTimeChanged(int hour, int minute) {
        ((ExactTimeViewHolder) this.target).applyExactTime(hour, minute);
    }

    @Override // reactive.core.Consumer2
    public final void accept(Object obj) {
        ((Context) this.target).startActivity((Intent) obj);
    }
}
