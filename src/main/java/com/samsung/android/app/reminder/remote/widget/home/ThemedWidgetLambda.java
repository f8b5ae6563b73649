/*
 * Wraps ButtonRowLambda in a GlanceTheme after looking up the widget dimensions. It reads
 * LocalGlanceId, which PreviewSizeLambda provides, and passes it with the context to
 * ReminderWidgetUtils.getWidgetDimensions to get the ReminderWidgetParams used by every renderer
 * beneath. enabled both picks the theme and becomes ButtonRowLambda's visible flag, so true pairs
 * ALTERNATE_STYLE with itemList and false pairs DEFAULT_STYLE with dataViewList.
 */
package com.samsung.android.app.reminder.remote.widget.home;

import android.content.Context;

import com.samsung.android.app.reminder.remote.widget.utils.ReminderWidgetUtils;

import java.util.List;

public final class ThemedWidgetLambda implements re.p_2 {

    public final Context context;
    public final boolean enabled;
    public final ReminderWidget host;
    public final List items;
    public final int count;

    public ThemedWidgetLambda(Context context, boolean enabled, ReminderWidget host, List items, int count) {
        this.context = context;
        this.enabled = enabled;
        this.host = host;
        this.items = items;
        this.count = count;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // Returns at once when the low two flag bits are 2 and the Composer can skip, leaving the
        // dimensions and the theme untouched.
        if ((((Number) changed).intValue() & 3) == 2 && ((androidx.compose.runtime.Composer) (androidx.compose.runtime.Composer) composer).getSkipping()) {
            ((androidx.compose.runtime.Composer) (androidx.compose.runtime.Composer) composer).skipToGroupEnd();
            return kotlin.Unit.INSTANCE;
        }

        androidx.glance.GlanceId previewSize = (androidx.glance.GlanceId) ((androidx.compose.runtime.Composer) (androidx.compose.runtime.Composer) composer).consume(androidx.glance.CompositionLocalsKt.getLocalGlanceId());

        ReminderWidgetParams style = ReminderWidgetUtils.getWidgetDimensions(this.context, previewSize);

        c1.b_2 widgetStyle = this.enabled ? WidgetStyles.ALTERNATE_STYLE : WidgetStyles.DEFAULT_STYLE;
        // count reaches ButtonRowLambda unchanged and is used only on its dataViewList path.
        androidx.glance.GlanceThemeKt.GlanceTheme(widgetStyle, androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-1103899999, true, new ButtonRowLambda(this.enabled, this.host, this.context, style, this.items, this.count), (androidx.compose.runtime.Composer) (androidx.compose.runtime.Composer) composer, 54), (androidx.compose.runtime.Composer) (androidx.compose.runtime.Composer) composer, 48, 0);
        return kotlin.Unit.INSTANCE;
    }
}
