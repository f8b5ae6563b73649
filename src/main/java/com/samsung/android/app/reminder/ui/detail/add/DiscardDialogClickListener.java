/*
 * Dialog button listener that records an analytics event with value 1 and then discards the
 * current edit through the bottom menu's insets helper.
 */
package com.samsung.android.app.reminder.ui.detail.add;

import android.content.DialogInterface;

import app.analytics.SamsungAnalyticsHelper;

public final class DiscardDialogClickListener implements DialogInterface.OnClickListener {
    public final AddBottomMenu presenter;

    public DiscardDialogClickListener(AddBottomMenu presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AddBottomMenu addBottomMenu = this.presenter;
        // The event is logged first, so it is recorded whatever the discard does next.
        SamsungAnalyticsHelper.logEventWithIntValue(addBottomMenu.context, 2131953249, 2131952113, 1);
        addBottomMenu.insetsHelper.discard();
    }
}
