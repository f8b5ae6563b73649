/*
 * Lookup table from AddContract.ConditionType ordinals to case numbers 1 to 4, so switches over a
 * condition type can branch on an int.
 */
package com.samsung.android.app.reminder.ui.quickadd;

import com.samsung.android.app.reminder.ui.detail.add.contracts.AddContract;

public abstract class ConditionTypeSwitchMap {
    public static final int[] $SwitchMap$com$samsung$android$app$reminder$ui$detail$add$contracts$AddContract$ConditionType;

    static {
        // The table is sized by the enum's constant count at runtime; any ordinal not set here
        // stays 0, which selects the default branch.
        int[] r0 = new int[AddContract.ConditionType.values().length];
        // Each catch lets the table still build if that constant is absent at runtime.
        try {
            r0[AddContract.ConditionType.DATES.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            r0[AddContract.ConditionType.TIME.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            r0[AddContract.ConditionType.PLACE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            r0[AddContract.ConditionType.OCCASION.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$samsung$android$app$reminder$ui$detail$add$contracts$AddContract$ConditionType = r0;
    }
}
