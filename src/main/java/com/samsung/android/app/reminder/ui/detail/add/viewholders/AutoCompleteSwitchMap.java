/*
 * Holds two lookup tables that turn enum constants into small case numbers for switch statements,
 * one indexed by AddConstant.AutoCompleteType ordinals and one by EntityType ordinals. The static
 * initializer fills both once when the class loads, and any constant not listed keeps the default
 * 0.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders;

import com.samsung.android.app.reminder.ui.detail.add.AddConstant;
import com.samsung.android.libcalendar.libautocomplete.helper.EntityType;

public abstract class AutoCompleteSwitchMap {
    /**
     * The table is sized to the enum's constant count, so every ordinal is a valid index;
     * PREDICTION, SUGGESTED_IN_OUT and EVENT_HISTORY map to 1, 2 and 3.
     */
    public static final int[] $SwitchMap$com$samsung$android$app$reminder$ui$detail$add$AddConstant$AutoCompleteType = new int[AddConstant.AutoCompleteType.values().length];
    public static final int[] $SwitchMap$com$samsung$android$libcalendar$libautocomplete$helper$EntityType;

    static {
        // Each assignment has its own catch, so a constant that no longer exists leaves its entry
        // at 0 and the remaining entries are still filled.
        try {
            $SwitchMap$com$samsung$android$app$reminder$ui$detail$add$AddConstant$AutoCompleteType[AddConstant.AutoCompleteType.PREDICTION.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$samsung$android$app$reminder$ui$detail$add$AddConstant$AutoCompleteType[AddConstant.AutoCompleteType.SUGGESTED_IN_OUT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$samsung$android$app$reminder$ui$detail$add$AddConstant$AutoCompleteType[AddConstant.AutoCompleteType.EVENT_HISTORY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        // DATE_TIME maps to 1 and REMINDER_IN_OUT_SUGGESTION maps to 2.
        $SwitchMap$com$samsung$android$libcalendar$libautocomplete$helper$EntityType = new int[EntityType.values().length];
        try {
            $SwitchMap$com$samsung$android$libcalendar$libautocomplete$helper$EntityType[EntityType.DATE_TIME.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$samsung$android$libcalendar$libautocomplete$helper$EntityType[EntityType.REMINDER_IN_OUT_SUGGESTION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
    }
}
