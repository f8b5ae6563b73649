/*
 * Forwards any click to the LinearLayout with a fixed resource id inside the parent view,
 * triggering that view's own click handling. It does nothing when the view is missing.
 */
package com.samsung.android.app.reminder.ui.quickadd;

import android.view.View;
import android.widget.LinearLayout;

public final class SecondaryClickDelegateListener implements View.OnClickListener {
    public final View parentView;

    public SecondaryClickDelegateListener(View view) {
        this.parentView = view;
    }

    @Override
    public final void onClick(View view) {
        View view2 = (LinearLayout) this.parentView.findViewById(2131363761);
        if (view2 != null) {
            view2.performClick();
        }
    }
}
