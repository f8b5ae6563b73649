/*
 * Defers drawing the reminder detail text to ReminderWidget.renderDetailText, passing the captured
 * context, params, list and total count.
 */
package com.samsung.android.app.reminder.remote.widget.home;

import androidx.compose.runtime.Composer;
import android.content.Context;


import java.util.List;

public final class WidgetListLambda implements re.p_2 {
    public final Context $this_renderList;
    public final ReminderWidgetParams $this_renderList$inlined;
    public final int $totalCount;
    public final List $uiList;
    public final ReminderWidget this$0;

    public WidgetListLambda(ReminderWidget owner, Context context, ReminderWidgetParams params, List uiList, int totalCount) {
        this.this$0 = owner;
        this.$this_renderList = context;
        this.$this_renderList$inlined = params;
        this.$uiList = uiList;
        this.$totalCount = totalCount;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        if ((((Number) obj2).intValue() & 3) != 2 || !((Composer) composer).getSkipping()) {
            // The list and count go through unchecked, so an empty list or a count that differs
            // from its size reaches renderDetailText as given; the fifth argument is always false.
            this.this$0.renderDetailText(this.$this_renderList, this.$this_renderList$inlined, this.$uiList, this.$totalCount, false, composer, 0, 16);
        } else {
            ((Composer) composer).skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
