/*
 * Defers a section of the widget to ReminderWidget.renderLazyList, handing over the captured
 * context, params, data view, status list, total count, state and page, or skips when Compose
 * allows.
 */
package com.samsung.android.app.reminder.remote.widget.home;

import androidx.compose.runtime.Composer;
import android.content.Context;


import java.util.List;

public final class WidgetSectionLambda implements re.p_2 {
    public final int $page;
    public final int $totalCount;
    public final Context $this_renderSection;
    public final ReminderWidgetParams $this_renderSection$inlined;
    public final ReminderWidgetDataView $this_renderSectionHeader;
    public final W0.a_2 $uiList;
    public final int $uiState;
    public final List $uiStatus;
    public final ReminderWidget this$0;

    public WidgetSectionLambda(ReminderWidget owner, Context context, ReminderWidgetParams params, ReminderWidgetDataView dataView, List uiStatus, int totalCount, int uiState, int page, W0.a_2 uiList) {
        this.this$0 = owner;
        this.$this_renderSection = context;
        this.$this_renderSection$inlined = params;
        this.$this_renderSectionHeader = dataView;
        this.$uiStatus = uiStatus;
        this.$totalCount = totalCount;
        this.$uiState = uiState;
        this.$page = page;
        this.$uiList = uiList;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        if ((((Number) obj2).intValue() & 3) != 2 || !((Composer) composer).getSkipping()) {
            // The W0.a_2 value is read only to test it for null: renderLazyList gets true in that
            // position when it is null and false otherwise, and its contents never reach the call.
            // The flags passed are always 0.
            this.this$0.renderLazyList(this.$this_renderSection, this.$this_renderSection$inlined, this.$this_renderSectionHeader, this.$uiStatus, this.$totalCount, this.$uiState, this.$page, this.$uiList == null, composer, 0);
        } else {
            ((Composer) composer).skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
