/*
 * Forwards a click to the brief widget callback's action handler as action code 14, ignoring which
 * view was clicked.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders.condition;

import android.view.View;

public final class BriefClickListener implements View.OnClickListener {
    public final BriefWidgetCallback callback;

    public BriefClickListener(BriefWidgetCallback briefWidgetCallback) {
        this.callback = briefWidgetCallback;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.callback.actionHandler.handle(14);
    }
}
