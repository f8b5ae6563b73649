/*
 * Click handler that calls launchQuickAdd on the delegate with the presenter's space id.
 */
package com.samsung.android.app.reminder.ui.quickadd;

import android.view.View;

public final class CloseClickListener implements View.OnClickListener {

    public final QuickAddButtonDelegate delegate;

    public CloseClickListener(QuickAddButtonDelegate quickAddButtonDelegate) {
        this.delegate = quickAddButtonDelegate;
    }


    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Without a presenter the space id passed is an empty string, and false is always passed
        // as the second argument.
        this.delegate.launchQuickAdd(this.delegate.activity.presenter != null ? this.delegate.activity.presenter.spaceId : "", false);
    }
}
