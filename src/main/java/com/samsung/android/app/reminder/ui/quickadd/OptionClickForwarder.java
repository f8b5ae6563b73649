/*
 * Forwards any click it receives to a LinearLayout found inside the held view by id, doing nothing
 * if no such child exists.
 */
package com.samsung.android.app.reminder.ui.quickadd;

import android.view.View;
import android.widget.LinearLayout;

public final class OptionClickForwarder implements View.OnClickListener {
    public final View view;

    public OptionClickForwarder(View view) {
        this.view = view;
    }

    @Override
    public final void onClick(View clickedView) {
        LinearLayout optionView = (LinearLayout) this.view.findViewById(2131363767);
        if (optionView != null) {
            optionView.performClick();
        }
    }
}
