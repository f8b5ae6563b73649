/*
 * Computes an elevation-tinted color from theme values read once in the constructor. resolveAlpha
 * turns the elevation into a blend factor that grows with the log of elevation over density. It
 * mixes that factor with the start color and, if an overlay color is set, composites the overlay
 * at a low fixed alpha. It then puts back the input color's own alpha.
 */
package app.ui.theme;

import attrs.ThemeAttributes;

import color.ColorConverter;

import util.LogUtil;

import android.content.Context;
import android.graphics.Color;

/**
 * Resolves an elevation-dependent overlay color from theme attributes.
 */
public final class ScrimColorResolver {
    /**
     * Math.round(5.1) gives 5, the alpha the overlay is applied with.
     */
    public static final int SCRIM_ALPHA = (int) Math.round(5.1000000000000005);

    public final boolean flagEnabled;
    public final int startColor;
    public final int overlayColor;
    public final int maxAlpha;
    public final float density;

    public ScrimColorResolver(Context context) {
        // Reads four theme values with defaults of false and 0.
        boolean flag = ThemeAttributes.getBoolean(context, 2130969119, false);
        int startColor = LogUtil.resolveInt(context, 2130969118, 0);
        int overlayColor = LogUtil.resolveInt(context, 2130969117, 0);
        int maxAlpha = LogUtil.resolveInt(context, 2130968915, 0);
        float density = context.getResources().getDisplayMetrics().density;
        this.flagEnabled = flag;
        this.startColor = startColor;
        this.overlayColor = overlayColor;
        this.maxAlpha = maxAlpha;
        this.density = density;
    }

    /**
     * Blends the start color over the given color by an amount that grows with the elevation,
     * then keeps the given color's alpha.
     */
    public final int resolveAlpha(float f, int i) {

        float max;
        // Zero or negative density or elevation gives a factor of 0, which also skips the overlay
        // step.
        if (density <= 0.0f || f <= 0.0f) {
            max = 0.0f;
        } else {
            // Example: with f equal to density, log1p(1) ≈ 0.693, times 4.5 plus 2 ≈ 5.12, divided
            // by 100 ≈ 0.051. The result is capped at 1.
            max = Math.min(((((float) Math.log1p(f / density)) * 4.5f) + 2.0f) / 100.0f, 1.0f);
        }
        int alpha = Color.alpha(i);

        // The input is made fully opaque before blending, so its own alpha does not affect the
        // mix.
        int dim = LogUtil.blend(max, ColorConverter.withAlpha(i, 255), this.startColor);
        if (max > 0.0f) {
            int i3 = this.overlayColor;
            // An overlay color of 0 counts as unset and is skipped.
            if (i3 != 0) {
                dim = ColorConverter.composite(ColorConverter.withAlpha(i3, SCRIM_ALPHA), dim);
            }
        }
        // Restores the input color's original alpha on the result.
        return ColorConverter.withAlpha(dim, alpha);
    }
}
