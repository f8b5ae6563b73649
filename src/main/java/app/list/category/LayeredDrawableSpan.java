/*
 * Draws several drawables side by side as one LayerDrawable, separated by a gap read from a
 * dimension resource.
 */
package app.list.category;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.text.style.DynamicDrawableSpan;

public final class LayeredDrawableSpan extends DynamicDrawableSpan {
    public final LayerDrawable layers;

    public LayeredDrawableSpan(Context context, Drawable... drawableArr) {
        super(2);
        LayerDrawable layerDrawable = new LayerDrawable(drawableArr);
        this.layers = layerDrawable;
        int dimensionPixelSize = context.getResources().getDimensionPixelSize(2131166092);
        int i = 0;
        int i2 = 0;
        // Each layer starts after the previous widths plus one gap each; e.g. widths 10 and 20
        // with gap 4 give insets 0 and 14, a total of 38, and bounds 34 wide.
        for (int i3 = 0; i3 < drawableArr.length; i3++) {
            layerDrawable.setLayerGravity(i3, 8388627);
            layerDrawable.setLayerInsetStart(i3, i);
            // Sizes come from each drawable's current bounds, so bounds must be set before
            // construction.
            i2 = Math.max(i2, drawableArr[i3].getBounds().height());
            i += drawableArr[i3].getBounds().width() + dimensionPixelSize;
        }
        layerDrawable.setBounds(0, 0, i - dimensionPixelSize, i2);
    }

    @Override
    public final Drawable getDrawable() {
        return this.layers;
    }
}
