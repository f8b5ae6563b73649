package com.samsung.android.app.reminder.model.type;

import kotlin.jvm.functions.Function1;
/**
 * Parses a String entry against the captured ConditionPreset.
 */
public final class ConditionPresetMapper implements Function1 {
    public final ConditionPreset conditionPreset;

    public ConditionPresetMapper(ConditionPreset conditionPreset) {
        this.conditionPreset = conditionPreset;
    }

    @Override
    public final Object invoke(Object obj) {
        // A non-String argument throws ClassCastException.
        ConditionPreset.parseEntry(this.conditionPreset, (String) obj);
        return kotlin.Unit.INSTANCE;
    }
}
