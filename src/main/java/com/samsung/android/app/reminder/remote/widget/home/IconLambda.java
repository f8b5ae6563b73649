/*
 * Draws a single tinted image whose size is derived from the captured factor, or skips when
 * Compose reports nothing changed.
 */
package com.samsung.android.app.reminder.remote.widget.home;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ProvidableCompositionLocal;

public final class IconLambda implements re.p_2 {
    public final float $iconSizeFactor;

    public IconLambda(float iconSizeFactor) {
        this.$iconSizeFactor = iconSizeFactor;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        if ((((Number) obj2).intValue() & 3) != 2 || !((Composer) composer).getSkipping()) {
            ProvidableCompositionLocal colorsLocal = androidx.glance.CompositionLocalsKt.getLocalColors();
            // The size is 60% of the factor, so a factor of 40 gives 24.0; the tint is a color
            // read from LocalColors, and the content description is empty.
            androidx.glance.x_2.a(androidx.glance.ImageKt.ImageProvider(2131231741), "", androidx.glance.layout.u_2.e(this.$iconSizeFactor * 0.6f), 0, androidx.glance.ColorFilter.Companion.tint(((c1.a_2) ((Composer) composer).consume(colorsLocal)).t), composer, 32816, 8);
        } else {
            ((Composer) composer).skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
