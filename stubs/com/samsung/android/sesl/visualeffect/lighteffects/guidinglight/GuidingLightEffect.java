// Stand-in for the SESL visual-effect library's GuidingLightEffect (the guiding light drawn around a
// view): only the option types its callers name - show/hide animation types, light movement and the
// rounded corner side. Constant order follows the app's switch maps (QuanoLorAnimMap).
package com.samsung.android.sesl.visualeffect.lighteffects.guidinglight;

public class GuidingLightEffect {

    /** How the effect appears. */
    public enum ShowAnimationType {
        SIZE, LUMINANCE, LUMINANCE_LONG, NOW_BAR, NOW_BAR_SHORTCUT, NONE
    }

    /** How the effect disappears. */
    public enum HideAnimationType {
        LUMINANCE, LUMINANCE_LONG, NONE
    }

    /** Whether the light moves (pulses) while shown. */
    public enum Movement {
        DEFAULT, NONE
    }

    /** Which corners take the corner radius. */
    public enum CornerRadiusSide {
        ALL, TOP, BOTTOM, LEFT, RIGHT
    }
}
