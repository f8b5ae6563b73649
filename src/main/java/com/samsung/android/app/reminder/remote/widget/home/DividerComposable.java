package com.samsung.android.app.reminder.remote.widget.home;

import androidx.compose.runtime.Q1_2;
import androidx.compose.runtime.p_2;
import androidx.compose.runtime.y_2;

import functions.ComposableFunction;
import kotlin.Unit;
import modifier.BackgroundModifiers;
import theme.WidgetColorScheme;

/**
 * Divider composable drawn as a thin box filled with the scheme's divider color.
 */
public final class DividerComposable implements ComposableFunction {
    public static final DividerComposable INSTANCE = new DividerComposable();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        p_2 composer = (p_2) obj;
        if ((((Number) obj2).intValue() & 3) != 2 || !((y_2) composer).C()) {
            // Sets a height of 0.5 on the modifier built from u_2.c.
            androidx.glance.v_2 modifier = androidx.glance.layout.u_2.d(androidx.glance.layout.u_2.c(androidx.glance.t_2.a), 0.5f);
            // Reads the current WidgetColorScheme from the composition local k_2.e, so the divider
            // follows theme changes.
            Q1_2 colorsLocal = androidx.glance.k_2.e;
            androidx.glance.layout.d_2.a(BackgroundModifiers.background(modifier, ((WidgetColorScheme) ((y_2) composer).j(colorsLocal)).dividerColor), null, WidgetComposables.emptyLambda, composer, 384, 2);
        } else {
            ((y_2) composer).T();
        }
        return Unit.INSTANCE;
    }
}
