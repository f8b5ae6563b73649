/*
 * Handles a click on the attach control. It logs an attach analytics event under the add-reminder
 * screen id, then has the row's presenter open picker type 3.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders.components;

import android.view.View;

import app.analytics.SamsungAnalyticsHelper;

import appcontext.AppContextHolder;

import com.samsung.android.app.reminder.R;
import com.samsung.android.app.reminder.ui.detail.add.AddPresenterImpl;

public final class ChooserClickListener implements View.OnClickListener {
    public final AttachedImageViewHolder holder;

    public ChooserClickListener(AttachedImageViewHolder componentHolder) {
        this.holder = componentHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The screen id is fixed here, even when the model is a copy.
        SamsungAnalyticsHelper.logEventInternal(AppContextHolder.getContext(), R.string.screen_IDS_RMD_BODY_ADD_REMINDER_ABB, R.string.event_IDS_RMD_BUTTON_ATTACH, null, null);
        ((AddPresenterImpl) this.holder.presenter).openPickerByType(3, false);
    }
}
