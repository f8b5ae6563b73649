/*
 * Click handler that calls launchQuickAdd on the delegate with the presenter's space id.
 */
package com.samsung.android.app.reminder.ui.quickadd;

import android.view.View;

public final class ClearClickListener implements View.OnClickListener {

    public final QuickAddButtonDelegate delegate;


    public ClearClickListener(QuickAddButtonDelegate quickAddButtonDelegate) {
        this.delegate = quickAddButtonDelegate;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // When the activity has no presenter, an empty string is passed as the space id; the
        // second argument is always false here.
        this.delegate.launchQuickAdd(this.delegate.activity.presenter != null ? this.delegate.activity.presenter.spaceId : "", false);
    }
}
