/*
 * Lookup table from each AddContract.ConditionType ordinal to a dense case number for switch
 * statements: DATES is 1, TIME 2, PLACE 3, OCCASION 4, and any other constant stays 0.
 */
package com.samsung.android.app.reminder.ui.detail.add;

import com.samsung.android.app.reminder.ui.detail.add.contracts.AddContract;

public abstract class ConditionTypeMapper {
    public static final int[] $SwitchMap$com$samsung$android$app$reminder$ui$detail$add$contracts$AddContract$ConditionType;

    static {
        int[] map = new int[AddContract.ConditionType.values().length];
        // Each entry has its own try, so a constant missing at run time raises a NoSuchFieldError
        // that is swallowed, leaving that slot at 0 instead of failing class initialization.
        try {
            map[AddContract.ConditionType.DATES.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[AddContract.ConditionType.TIME.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[AddContract.ConditionType.PLACE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[AddContract.ConditionType.OCCASION.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$samsung$android$app$reminder$ui$detail$add$contracts$AddContract$ConditionType = map;
    }
}
