/*
 * Draws the widget's add-reminder button as a composable body, or skips it when Compose reports
 * nothing changed. The captured enabled flag picks one of two icon buttons with different icon
 * resources and scale values, both sized from addButtonSize, and only the enabled one takes its
 * two colors from LocalColors. The label and the click action for the captured widget id are built
 * only when the captured icon source is non-null.
 */
package com.samsung.android.app.reminder.remote.widget.home;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ProvidableCompositionLocal;
import android.content.Context;


import com.samsung.android.app.reminder.remote.widget.utils.ReminderWidgetUtils;
import com.samsung.glance.appwidget.support.component.SeslIconButton;

public final class AddReminderButtonLambda implements re.p_2 {
    public final boolean $enabled;
    public final W0.a_2 $iconSource;
    public final Context $this_renderFab;
    public final ReminderWidgetParams $this_renderFab$inlined;
    public final int $widgetId;

    public AddReminderButtonLambda(boolean enabled, ReminderWidgetParams params, W0.a_2 iconSource, Context context, int widgetId) {
        this.$enabled = enabled;
        this.$this_renderFab$inlined = params;
        this.$iconSource = iconSource;
        this.$this_renderFab = context;
        this.$widgetId = widgetId;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Skips through skipToGroupEnd only when the low two bits of the flag argument equal 2 and
        // the composer is skipping; in any other case the button is drawn again.
        if ((((Number) obj2).intValue() & 3) != 2 || !((Composer) composer).getSkipping()) {
            float buttonSize = this.$this_renderFab$inlined.addButtonSize;
            if (this.$enabled) {
                Composer composerImpl = (Composer) composer;
                // Each branch opens a replace group with its own key and closes it before
                // returning, so toggling enabled replaces the button subtree instead of reusing
                // its slots.
                composerImpl.startReplaceGroup(-1560935389);
                androidx.glance.ImageProvider icon = androidx.glance.ImageKt.ImageProvider(2131231690);
                androidx.glance.GlanceModifier modifier = androidx.glance.layout.u_2.e(buttonSize);
                W0.a_2 iconSource = this.$iconSource;
                // With a null icon source both the label and the click action stay null, so the
                // button is drawn without either.
                String widgetLabel = iconSource == null ? null : ReminderWidgetUtils.getWidgetLabel(this.$this_renderFab);
                androidx.glance.appwidget.action.h_2 clickAction = iconSource == null ? null : ReminderWidgetUtils.createClickAction(this.$widgetId, "com.samsung.android.app.reminder.widget.ACTION_REMINDER_WIDGET_CLICK_ADD_REMINDER", this.$this_renderFab);
                ProvidableCompositionLocal colorsLocal = androidx.glance.CompositionLocalsKt.getLocalColors();
                SeslIconButton.iconButton(icon, modifier, 0.72f, 0.805f, clickAction, false, false, ((c1.a_2) composerImpl.consume(colorsLocal)).s, ((c1.a_2) composerImpl.consume(colorsLocal)).t, widgetLabel, composerImpl, 3456, 96);
                composerImpl.endReplaceGroup();
            } else {
                Composer composerImpl2 = (Composer) composer;
                composerImpl2.startReplaceGroup(-1559820691);
                androidx.glance.ImageProvider icon2 = androidx.glance.ImageKt.ImageProvider(2131231364);
                androidx.glance.GlanceModifier modifier2 = androidx.glance.layout.u_2.e(buttonSize);
                W0.a_2 iconSource2 = this.$iconSource;
                String widgetLabel2 = iconSource2 == null ? null : ReminderWidgetUtils.getWidgetLabel(this.$this_renderFab);
                // Unlike the enabled form, this passes 0.0f and 0.725f instead of 0.72f and
                // 0.805f, and null for both colors, while the click action string is the same.
                SeslIconButton.iconButton(icon2, modifier2, 0.0f, 0.725f, iconSource2 == null ? null : ReminderWidgetUtils.createClickAction(this.$widgetId, "com.samsung.android.app.reminder.widget.ACTION_REMINDER_WIDGET_CLICK_ADD_REMINDER", this.$this_renderFab), false, false, null, null, widgetLabel2, composerImpl2, 3072, 484);
                composerImpl2.endReplaceGroup();
            }
        } else {
            ((Composer) composer).skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
