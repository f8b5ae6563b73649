package com.samsung.android.app.reminder.remote.widget.home;

import androidx.compose.runtime.Q1_2;
import androidx.compose.runtime.p_2;
import androidx.compose.runtime.y_2;

/**
 * Draws a tinted icon whose square size is a fraction of the captured size factor.
 */
public final class IconLambda implements re.p_2 {
    public final float $iconSizeFactor;

    public IconLambda(float iconSizeFactor) {
        this.$iconSizeFactor = iconSizeFactor;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        p_2 composer = (p_2) obj;
        // Bits 0 and 1 of the int give the invocation state; the value 2 with a skipping composer
        // means nothing changed, so drawing is skipped.
        if ((((Number) obj2).intValue() & 3) != 2 || !((y_2) composer).C()) {
            Q1_2 colorsLocal = androidx.glance.k_2.e;
            // The side length is 0.6 of the factor, so a factor of 40 gives an icon of 24.
            androidx.glance.x_2.a(new androidx.glance.a_2(2131231741), "", androidx.glance.layout.u_2.e(this.$iconSizeFactor * 0.6f), 0, new androidx.glance.h_2(new androidx.glance.z_2(((c1.a_2) ((y_2) composer).j(colorsLocal)).t)), composer, 32816, 8);
        } else {
            ((y_2) composer).T();
        }
        return kotlin.Unit.INSTANCE;
    }
}
