/*
 * Wraps one object and implements b by passing the argument to f.c together with that object cast
 * to A_2.
 */
package app.repeat.holder;

import androidx.compose.ui.graphics.colorspace.A_2;
import androidx.compose.ui.graphics.colorspace.f;
import androidx.compose.ui.graphics.colorspace.k_2;

import app.calendar.ui.OnRepeatCheckBoxCheckedListener;

public final class ColorSpaceTransform implements OnRepeatCheckBoxCheckedListener, k_2 {
    /**
     * Held untyped, so it must be an A_2 by the time b runs or the cast throws.
     */
    public final Object colorSpace;

    public ColorSpaceTransform(Object obj) {
        this.colorSpace = obj;
    }

    @Override // androidx.compose.ui.graphics.colorspace.k_2
    public double b(double d) {
        A_2 colorSpace = (A_2) this.colorSpace;
        float[] fArr = f.a;
        return f.c(colorSpace, d);
    }
}
