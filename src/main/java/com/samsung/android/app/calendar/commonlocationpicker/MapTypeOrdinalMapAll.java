/*
 * Lookup table from the ordinal of each Constants.MapType to a small case number, so code can
 * switch on map types through a plain int array. GOOGLE_MAP, KAKAO_MAP, A_MAP and NONE get 1, 2, 3
 * and 4; any constant not listed keeps the array default of 0.
 */
package com.samsung.android.app.calendar.commonlocationpicker;

public abstract class MapTypeOrdinalMapAll {
    /**
     * Sized to the number of constants the enum has at run time, so every ordinal is a valid
     * index.
     */
    public static final int[] $SwitchMap$com$samsung$android$app$calendar$commonlocationpicker$Constants$MapType = new int[Constants.MapType.values().length];

    static {
        // A NoSuchFieldError, raised if the named constant is absent at run time, is swallowed;
        // that slot stays 0 and the remaining entries are still filled.
        try {
            $SwitchMap$com$samsung$android$app$calendar$commonlocationpicker$Constants$MapType[Constants.MapType.GOOGLE_MAP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$samsung$android$app$calendar$commonlocationpicker$Constants$MapType[Constants.MapType.KAKAO_MAP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$samsung$android$app$calendar$commonlocationpicker$Constants$MapType[Constants.MapType.A_MAP.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$samsung$android$app$calendar$commonlocationpicker$Constants$MapType[Constants.MapType.NONE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
    }
}
