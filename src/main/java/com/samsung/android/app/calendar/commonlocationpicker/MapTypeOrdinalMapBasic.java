/*
 * Lookup table from Constants.MapType ordinal to a case number, covering only GOOGLE_MAP (1),
 * KAKAO_MAP (2) and A_MAP (3); NONE and any other constant keep the default 0.
 */
package com.samsung.android.app.calendar.commonlocationpicker;

public abstract class MapTypeOrdinalMapBasic {
    public static final int[] $SwitchMap$com$samsung$android$app$calendar$commonlocationpicker$Constants$MapType = new int[Constants.MapType.values().length];

    static {
        // Each assignment has its own try, so a constant missing at run time leaves only its own
        // slot at 0.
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
    }
}
