/*
 * Draws a full-width divider as a Glance Box whose modifier starts from fillMaxWidth, then passes
 * through androidx.glance.layout.u_2.d with 0.5f, then gets a background in the dividerColor of
 * the WidgetColorScheme. WidgetComposables wraps INSTANCE as dividerLambda, and the Box content is
 * WidgetComposables.emptyLambda, so the divider has no children.
 */
package com.samsung.android.app.reminder.remote.widget.home;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ProvidableCompositionLocal;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import modifier.BackgroundModifiers;
import theme.WidgetColorScheme;

public final class DividerComposable implements Function2 {
    public static final DividerComposable INSTANCE = new DividerComposable();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        if ((((Number) obj2).intValue() & 3) != 2 || !((Composer) composer).getSkipping()) {
            androidx.glance.GlanceModifier modifier = androidx.glance.layout.u_2.d(androidx.glance.layout.SizeModifiersKt.fillMaxWidth(androidx.glance.GlanceModifier.Companion), 0.5f);
            ProvidableCompositionLocal colorsLocal = androidx.glance.CompositionLocalsKt.getLocalColors();
            // The color comes from composer.consume on LocalColors, so the divider follows
            // whichever scheme the surrounding composition provides.
            androidx.glance.layout.BoxKt.Box(BackgroundModifiers.background(modifier, ((WidgetColorScheme) ((Composer) composer).consume(colorsLocal)).dividerColor), null, WidgetComposables.emptyLambda, composer, 384, 2);
        } else {
            ((Composer) composer).skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
