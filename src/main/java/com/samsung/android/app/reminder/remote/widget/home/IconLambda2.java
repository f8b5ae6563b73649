/*
 * Replays ReminderWidget.renderHeader with the captured params and item on whatever Composer it is
 * invoked with. It holds no state besides the three references set in the constructor, so each
 * invocation repeats the same call. The second argument to invoke must be a Number or the cast
 * throws.
 */
package com.samsung.android.app.reminder.remote.widget.home;


import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class IconLambda2 implements Function2 {
    public final ReminderWidgetItem $itemData;
    public final ReminderWidget $this_ChipContainer;
    public final ReminderWidgetParams $ui;

    public IconLambda2(ReminderWidget reminderWidget, ReminderWidgetParams reminderWidgetParams, ReminderWidgetItem reminderWidgetItem, int i) {
        this.$this_ChipContainer = reminderWidget;
        this.$ui = reminderWidgetParams;
        this.$itemData = reminderWidgetItem;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        // androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1) forces recomposition, and the incoming mask is ignored.
        this.$this_ChipContainer.renderHeader(this.$ui, this.$itemData, (Composer) obj, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
