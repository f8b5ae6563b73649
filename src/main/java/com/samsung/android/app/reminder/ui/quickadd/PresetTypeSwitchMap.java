/*
 * Table turning ConditionPreset.PresetType ordinals into case numbers 1 to 14, so switches over
 * preset types can branch on an int. The listed constants cover timed presets, all-day presets,
 * location and car.
 */
package com.samsung.android.app.reminder.ui.quickadd;

import com.samsung.android.app.reminder.model.type.ConditionPreset;

public abstract class PresetTypeSwitchMap {
    public static final int[] $SwitchMap$com$samsung$android$app$reminder$model$type$ConditionPreset$PresetType;

    static {
        // The length follows the enum at runtime; any constant not listed here keeps 0 and falls
        // to the default branch.
        int[] r0 = new int[ConditionPreset.PresetType.values().length];
        // Example: TIME_EXACT's slot holds 1, so a switch on it runs case 1. Each try swallows
        // NoSuchFieldError for a constant that is absent at runtime.
        try {
            r0[ConditionPreset.PresetType.TIME_EXACT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            r0[ConditionPreset.PresetType.MINUTES.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            r0[ConditionPreset.PresetType.HOURS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            r0[ConditionPreset.PresetType.DAYS.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            r0[ConditionPreset.PresetType.WEEKS.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            r0[ConditionPreset.PresetType.MONTHS.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            r0[ConditionPreset.PresetType.YEARS.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            // From 8 on, the ALL_DAY_ entries get case numbers separate from the timed units:
            // ALL_DAY_WEEKS gets 10 while WEEKS gets 5.
            r0[ConditionPreset.PresetType.ALL_DAY_EXACT.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }
        try {
            r0[ConditionPreset.PresetType.ALL_DAY_DAYS.ordinal()] = 9;
        } catch (NoSuchFieldError e) {
        }
        try {
            r0[ConditionPreset.PresetType.ALL_DAY_WEEKS.ordinal()] = 10;
        } catch (NoSuchFieldError e) {
        }
        try {
            r0[ConditionPreset.PresetType.ALL_DAY_MONTHS.ordinal()] = 11;
        } catch (NoSuchFieldError e) {
        }
        try {
            r0[ConditionPreset.PresetType.ALL_DAY_YEARS.ordinal()] = 12;
        } catch (NoSuchFieldError e) {
        }
        try {
            // LOCATION and CAR take the last two cases, 13 and 14.
            r0[ConditionPreset.PresetType.LOCATION.ordinal()] = 13;
        } catch (NoSuchFieldError e) {
        }
        try {
            r0[ConditionPreset.PresetType.CAR.ordinal()] = 14;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$samsung$android$app$reminder$model$type$ConditionPreset$PresetType = r0;
    }
}
