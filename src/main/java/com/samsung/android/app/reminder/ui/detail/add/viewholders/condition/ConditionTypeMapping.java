/*
 * Table from ConditionType ordinal to a case number: PLACE maps to 1, OCCASION maps to 2, and
 * every other type keeps the array default 0.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders.condition;

import com.samsung.android.app.reminder.ui.detail.add.contracts.AddContract;

public abstract class ConditionTypeMapping {
    public static final int[] $SwitchMap$com$samsung$android$app$reminder$ui$detail$add$contracts$AddContract$ConditionType = new int[AddContract.ConditionType.values().length];

    static {
        // Each store catches NoSuchFieldError on its own, so if one constant is missing its slot
        // stays 0 and the other entry is still filled.
        try {
            $SwitchMap$com$samsung$android$app$reminder$ui$detail$add$contracts$AddContract$ConditionType[AddContract.ConditionType.PLACE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$app$reminder$ui$detail$add$contracts$AddContract$ConditionType[AddContract.ConditionType.OCCASION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
