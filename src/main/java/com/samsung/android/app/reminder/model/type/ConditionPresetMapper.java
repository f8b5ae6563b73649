package com.samsung.android.app.reminder.model.type;

import functions.ConnectionFunction;

/**
 * Parses a String entry against the captured ConditionPreset.
 */
public final class ConditionPresetMapper implements ConnectionFunction {
    public final ConditionPreset conditionPreset;

    public ConditionPresetMapper(ConditionPreset conditionPreset) {
        this.conditionPreset = conditionPreset;
    }

    @Override
    public final Object invoke(Object obj) {
        // A non-String argument throws ClassCastException.
        return ConditionPreset.parseEntry(this.conditionPreset, (String) obj);
    }
}
