/*
 * Forwards a click from whatever view this listener is attached to onto the layout with the given
 * id inside the held item view, so that layout's own click handling runs.
 */
package com.samsung.android.app.reminder.ui.quickadd;

import android.view.View;
import android.widget.LinearLayout;

public final class ActionClickForwarder implements View.OnClickListener {
    public final View itemView;

    public ActionClickForwarder(View view) {
        this.itemView = view;
    }

    @Override
    public final void onClick(View view) {
        // If the item view has no child with this id, the click is dropped; a child of another
        // view type would make the cast throw.
        LinearLayout actionArea = (LinearLayout) this.itemView.findViewById(2131363727);
        if (actionArea != null) {
            actionArea.performClick();
        }
    }
}
