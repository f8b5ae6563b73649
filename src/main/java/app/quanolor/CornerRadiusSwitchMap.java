/*
 * Builds a lookup table from each corner radius side constant's ordinal to a fixed case number
 * from 1 to 5. Switch statements over the side can then use these stable numbers instead of raw
 * ordinals.
 */
package app.quanolor;

import com.samsung.android.sesl.visualeffect.lighteffects.guidinglight.GuidingLightEffect;

public abstract class CornerRadiusSwitchMap {
    public static final int[] $SwitchMap$com$samsung$android$sesl$visualeffect$lighteffects$quanolor$GuidingLightEffect$CornerRadiusSide;

    public CornerRadiusSwitchMap() {
    }

    static {
        int[] sideMap = new int[GuidingLightEffect.CornerRadiusSide.values().length];

        // Each assignment sits in its own try, so a constant missing at runtime raises
        // NoSuchFieldError. That error is swallowed and leaves the slot at 0, which matches no
        // case.
        try {
            sideMap[GuidingLightEffect.CornerRadiusSide.TOP.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            sideMap[GuidingLightEffect.CornerRadiusSide.BOTTOM.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            sideMap[GuidingLightEffect.CornerRadiusSide.LEFT.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            sideMap[GuidingLightEffect.CornerRadiusSide.RIGHT.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            sideMap[GuidingLightEffect.CornerRadiusSide.ALL.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }

        $SwitchMap$com$samsung$android$sesl$visualeffect$lighteffects$quanolor$GuidingLightEffect$CornerRadiusSide = sideMap;
    }
}
