/*
 * The same PLACE→1, OCCASION→2 table, other types 0. It is filled in a local array first and then
 * published through a static final field.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders.condition;

import com.samsung.android.app.reminder.ui.detail.add.contracts.AddContract;

public abstract class ConditionTypeOrdinalMap {
    public static final int[] $SwitchMap$com$samsung$android$app$reminder$ui$detail$add$contracts$AddContract$ConditionType;

    static {
        int[] ordinals = new int[AddContract.ConditionType.values().length];
        try {
            ordinals[AddContract.ConditionType.PLACE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AddContract.ConditionType.OCCASION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        // The blank final field is assigned exactly once, and only after both entries are in
        // place.
        $SwitchMap$com$samsung$android$app$reminder$ui$detail$add$contracts$AddContract$ConditionType = ordinals;
    }
}
