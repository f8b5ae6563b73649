/*
 * Builds int tables once, at class load, that map each animation-type enum ordinal to a small case
 * number used by switch statements. This keeps those switches valid if the enum's constant order
 * changes. The show table maps SIZE, LUMINANCE, LUMINANCE_LONG, NOW_BAR, NOW_BAR_SHORTCUT and NONE
 * to 1 through 6. The hide table maps LUMINANCE, LUMINANCE_LONG and NONE to 1, 2 and 3.
 */
package app.quanolor;

import com.samsung.android.sesl.visualeffect.lighteffects.guidinglight.GuidingLightEffect;

// Ordinal lookup tables for switches over the guiding light animation types
public abstract class QuanoLorAnimMap {
    public static final int[] $SwitchMap$com$samsung$android$sesl$visualeffect$lighteffects$quanolor$GuidingLightEffect$ShowAnimationType;

    static {
        int[] showTypes = new int[GuidingLightEffect.ShowAnimationType.values().length];
        try {
            // Each entry has its own guard. If a constant is absent from the enum at run time,
            // NoSuchFieldError is swallowed and that slot stays 0, which a switch sends to its
            // default case.
            showTypes[GuidingLightEffect.ShowAnimationType.SIZE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            showTypes[GuidingLightEffect.ShowAnimationType.LUMINANCE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            showTypes[GuidingLightEffect.ShowAnimationType.LUMINANCE_LONG.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            showTypes[GuidingLightEffect.ShowAnimationType.NOW_BAR.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            showTypes[GuidingLightEffect.ShowAnimationType.NOW_BAR_SHORTCUT.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            showTypes[GuidingLightEffect.ShowAnimationType.NONE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$samsung$android$sesl$visualeffect$lighteffects$quanolor$GuidingLightEffect$ShowAnimationType = showTypes;
        int[] hideTypes = new int[GuidingLightEffect.HideAnimationType.values().length];
        try {
            hideTypes[GuidingLightEffect.HideAnimationType.LUMINANCE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            hideTypes[GuidingLightEffect.HideAnimationType.LUMINANCE_LONG.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            hideTypes[GuidingLightEffect.HideAnimationType.NONE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
