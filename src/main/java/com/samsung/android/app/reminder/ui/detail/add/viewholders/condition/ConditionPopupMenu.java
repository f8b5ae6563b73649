/*
 * Turns a popup item position into an alert type, passes the type and its label text to the owner,
 * and logs the choice to analytics.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders.condition;

import android.content.Context;



import app.analytics.SamsungAnalyticsHelper;

public final class ConditionPopupMenu implements ConditionCallback {
    public final ConditionViewOwner owner;
    public final Context context;
    public final int screenId;
    public final int eventId;

    public ConditionPopupMenu(ConditionViewOwner conditionViewOwner, Context context, int screenId, int eventId) {
        this.owner = conditionViewOwner;
        this.context = context;
        this.screenId = screenId;
        this.eventId = eventId;
    }

    @Override // com.samsung.android.app.reminder.ui.detail.add.viewholders.condition.ConditionCallback
    public final void onItemSelected(int i) {
        Integer num;
        // Positions 0, 1 and 2 map to types 0, 16 and 17; any other position gets no type, so the
        // owner is not called.
        if (i == 0) {
            num = 0;
        } else if (i == 1) {
            num = 16;
        } else if (i != 2) {
            num = null;
        } else {
            num = 17;
        }
        Context context = this.context;
        if (num != null) {
            Integer labelRes = AlertTypeLabels.getLabelRes(num);
            // A type without a label resource is also skipped, so the owner only ever receives a
            // type together with its text.
            if (labelRes != null) {
                this.owner.onOptionSelected(num.intValue(), context.getString(labelRes.intValue()));
            }
        }
        // Logged for every position, including unmapped ones, with the 1-based position as text:
        // position 1 logs "2".
        SamsungAnalyticsHelper.logEventOptional(context, this.screenId, this.eventId, String.valueOf(i + 1), 16);
    }
}
