/*
 * Forwards any click to the LinearLayout with a fixed resource id inside the parent view, running
 * that view's own click handling. Nothing happens if no such view exists.
 */
package com.samsung.android.app.reminder.ui.quickadd;

import android.view.View;
import android.widget.LinearLayout;

public final class ClickDelegateListener implements View.OnClickListener {
    public final View parentView;

    public ClickDelegateListener(View view) {
        this.parentView = view;
    }

    @Override
    public final void onClick(View view) {
        View view2 = (LinearLayout) this.parentView.findViewById(2131363740);
        if (view2 != null) {
            view2.performClick();
        }
    }
}
