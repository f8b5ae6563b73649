/*
 * Chooses one of two ReminderWidget list renderers each time it is invoked with a Composer and a
 * changed-flags value. The skip test returns early when the low two flag bits equal 2 and the
 * Composer reports it may skip. Otherwise visible true calls itemList, and false calls
 * dataViewList with a freshly built ReminderWidgetDataView and the stored count.
 */
package com.samsung.android.app.reminder.remote.widget.home;

import android.content.Context;

import java.util.List;

public final class ButtonRowLambda implements re.p_2 {

    public final boolean visible;
    public final ReminderWidget host;
    public final Context context;
    public final ReminderWidgetParams style;
    public final List items;
    public final int count;

    public ButtonRowLambda(boolean visible, ReminderWidget host, Context context, ReminderWidgetParams style, List items, int count) {
        this.visible = visible;
        this.host = host;
        this.context = context;
        this.style = style;
        this.items = items;
        this.count = count;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        if ((((Number) changed).intValue() & 3) == 2 && ((androidx.compose.runtime.Composer) (androidx.compose.runtime.Composer) composer).getSkipping()) {
            ((androidx.compose.runtime.Composer) (androidx.compose.runtime.Composer) composer).skipToGroupEnd();
            return kotlin.Unit.INSTANCE;
        }
        // Each branch sits in its own replace group with a distinct key, so when visible changes
        // between calls the other branch's slots are replaced instead of reused.
        if (this.visible) {
            ((androidx.compose.runtime.Composer) (androidx.compose.runtime.Composer) composer).startReplaceGroup(279772150);

            // itemList receives zero width, zero height, false and a null modifier here, and the
            // two trailing integers are passed on unchanged.
            int width = 0;
            int height = 0;
            boolean enabled = false;
            W0.a_2 modifier = null;

            this.host.itemList(this.context, this.style, this.items, width, height, enabled, modifier, (androidx.compose.runtime.Composer) (androidx.compose.runtime.Composer) composer, 224256, 64);
            ((androidx.compose.runtime.Composer) (androidx.compose.runtime.Composer) composer).endReplaceGroup();
        } else {
            ((androidx.compose.runtime.Composer) (androidx.compose.runtime.Composer) composer).startReplaceGroup(280203577);
            // A new config object is built on every invocation that reaches this branch, and count
            // is read only here.
            ReminderWidgetDataView dataView = new ReminderWidgetDataView(
                    false, 0, 0.0f, false, 255
            );
            this.host.dataViewList(this.context, this.style, dataView, this.items, this.count, 0, 0, null, (androidx.compose.runtime.Composer) (androidx.compose.runtime.Composer) composer, 1769472, 128);
            ((androidx.compose.runtime.Composer) (androidx.compose.runtime.Composer) composer).endReplaceGroup();
        }
        return kotlin.Unit.INSTANCE;
    }
}
