/*
 * Redirects a click on the view it listens to into a performClick on one LinearLayout inside the
 * held item view, so both views trigger the same handler.
 */
package com.samsung.android.app.reminder.ui.quickadd;

import android.view.View;
import android.widget.LinearLayout;

public final class ButtonClickForwarder implements View.OnClickListener {
    public final View itemView;

    public ButtonClickForwarder(View view) {
        this.itemView = view;
    }

    @Override
    public final void onClick(View view) {
        // A missing child is tolerated and ignored.
        LinearLayout buttonArea = (LinearLayout) this.itemView.findViewById(2131363758);
        if (buttonArea != null) {
            buttonArea.performClick();
        }
    }
}
