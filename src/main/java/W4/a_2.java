/*
 * A button widget that can tint its button drawable with a color list built from three theme
 * attributes, one color per enabled/checked combination. The list is built once and cached in
 * tintList; setUseMaterialThemeColors stores the flag and applies or clears the tint.
 * onAttachedToWindow applies the tint again when the flag is on but no tint is present.
 */
package W4;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.appcompat.widget.O_2;

public final class a_2 extends O_2 {
    /**
     * Each row pairs with the same index of the colors array: enabled+checked, enabled+unchecked,
     * disabled+checked, disabled+unchecked. A negative id means that state must be absent.
     */
    public static final int[][] STATE_SETS = {
            new int[]{android.R.attr.state_enabled, android.R.attr.state_checked},
            new int[]{android.R.attr.state_enabled, -android.R.attr.state_checked},
            new int[]{-android.R.attr.state_enabled, android.R.attr.state_checked},
            new int[]{-android.R.attr.state_enabled, -android.R.attr.state_checked}
    };

    public ColorStateList tintList;
    public boolean useMaterialThemeColors;

    private ColorStateList getMaterialThemeColorsTintList() {
        // Built only on the first call. Later calls return the cached list.
        if (tintList == null) {
            int[] colors = new int[4];
            int controlHighlightColor = E4.a_2.e(this, 2130968872);
            int controlActivatedColor = E4.a_2.e(this, 2130968892);
            int colorOnSurface = E4.a_2.e(this, 2130968915);
            // The first argument falls from 1.0 for enabled+checked to 0.38 for the disabled rows.
            // Indexes 2 and 3 get identical arguments, so a disabled button looks the same whether
            // checked or not.
            colors[0] = E4.a_2.i(1.0F, colorOnSurface, controlHighlightColor);
            colors[1] = E4.a_2.i(0.54F, colorOnSurface, controlActivatedColor);
            colors[2] = E4.a_2.i(0.38F, colorOnSurface, controlActivatedColor);
            colors[3] = E4.a_2.i(0.38F, colorOnSurface, controlActivatedColor);
            tintList = new ColorStateList(STATE_SETS, colors);
        }
        return tintList;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The tint is applied only when none is set, so an explicit button tint is left alone.
        if (useMaterialThemeColors && getButtonTintList() == null) {
            setUseMaterialThemeColors(true);
        }
    }

    public void setUseMaterialThemeColors(boolean enabled) {
        useMaterialThemeColors = enabled;
        if (enabled) {
            setButtonTintList(getMaterialThemeColorsTintList());
        } else {
            // Turning the flag off clears any button tint, including one set by other code.
            setButtonTintList(null);
        }
    }

    public a_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
