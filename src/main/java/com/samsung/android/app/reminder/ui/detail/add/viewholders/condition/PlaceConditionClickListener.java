/*
 * Click handler for the place condition. It logs an analytics event with the controller's type
 * code, checks the permission and then gives the controller a PlacePickCallback bound to this
 * holder through setOnComplete.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders.condition;

import android.content.Context;
import android.view.View;

import app.analytics.SamsungAnalyticsHelper;
import appcontext.AppContextHolder;
import callbacks.PlacePickCallback;
import com.samsung.android.app.reminder.ui.detail.add.utils.AddUtils;

public final class PlaceConditionClickListener implements View.OnClickListener {
    public final ConditionViewHolder holder;

    @Override
    public final void onClick(View view) {
        Context context = AppContextHolder.getContext();
        ConditionViewHolder conditionViewHolder = this.holder;
        // The event is logged on every click, before the permission is checked and whatever its
        // outcome.
        SamsungAnalyticsHelper.logEventInternal(context, ((ConditionController) conditionViewHolder.getCallbacks()).getTypeCode(), 2131952096, null, null);
        // When the holder has no context the check is skipped and the callback is still set. When
        // it has a context, a failed AddUtils.hasPermission returns early and nothing is set.
        if (conditionViewHolder.getContext() != null) {
            if (!AddUtils.hasPermission(conditionViewHolder.getContext(), false)) {
                return;
            }
        }
        ((ConditionController) conditionViewHolder.getCallbacks()).setOnComplete(new PlacePickCallback(conditionViewHolder));
    }

    public PlaceConditionClickListener(ConditionViewHolder conditionViewHolder) {
        this.holder = conditionViewHolder;
    }
}
