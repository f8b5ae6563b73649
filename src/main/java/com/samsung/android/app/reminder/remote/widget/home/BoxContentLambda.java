/*
 * Composable body that lays out a wrap-content container through androidx.glance.layout.r_2.a and
 * fills it with a ReminderWidgetRowContent built from the four captured values. It skips instead
 * only when the low two bits of the incoming change mask equal 2 and the composer reports
 * skipping; in that case it calls skipToGroupEnd and emits nothing.
 */
package com.samsung.android.app.reminder.remote.widget.home;


import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class BoxContentLambda implements Function2 {
    public final ReminderWidgetItem val$header;
    public final MutableState val$selected$delegate;
    public final ReminderWidget val$this_ToggleVariant;
    public final ReminderWidgetParams val$ui;

    public BoxContentLambda(ReminderWidget reminderWidget, ReminderWidgetParams reminderWidgetParams, ReminderWidgetItem reminderWidgetItem, MutableState selected) {
        this.val$this_ToggleVariant = reminderWidget;
        this.val$selected$delegate = selected;
        this.val$header = reminderWidgetItem;
        this.val$ui = reminderWidgetParams;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        if ((((Number) obj2).intValue() & 3) != 2 || !((Composer) composer).getSkipping()) {
            // rememberComposableLambda keeps one lambda under its fixed key across recompositions
            // and refreshes the block it wraps, so the row content is not rebuilt as a new lambda
            // object on each pass; the MutableState is handed on without being read here.
            androidx.glance.layout.r_2.a(androidx.glance.layout.SizeModifiersKt.wrapContentSize(androidx.glance.GlanceModifier.Companion), 0, 1, androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(1529343167, true, new ReminderWidgetRowContent(this.val$this_ToggleVariant, this.val$ui, this.val$header, this.val$selected$delegate), composer, 54), composer, 3072, 0);
        } else {
            ((Composer) composer).skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
