package app.ui.theme2;

import android.graphics.Color;

/**
 * Holds one overlay color, parsed once from its hex string into a packed ARGB int when the class
 * loads.
 */
public abstract class OverlayColors {
    public static final int overlayColor = Color.parseColor("#bffcfcff");
}
