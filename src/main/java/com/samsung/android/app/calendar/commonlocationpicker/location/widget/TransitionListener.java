/*
 * Receives 1 for arrive or 2 for leave after each button click.
 */
package com.samsung.android.app.calendar.commonlocationpicker.location.widget;

public interface TransitionListener {
    void onTransitionChanged(int transition);
}
