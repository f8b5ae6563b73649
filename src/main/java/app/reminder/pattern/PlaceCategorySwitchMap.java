/*
 * Maps each PlaceCategory constant's ordinal to a fixed case number from 1 to 6, so a switch can
 * branch on an int that does not depend on the enum's declaration order. The table is filled once,
 * when the class is initialized.
 */
package app.reminder.pattern;

import com.samsung.android.app.reminder.rubin.model.PlaceCategory;

public abstract class PlaceCategorySwitchMap {
    /**
     * The length comes from the runtime enum. Any slot not set below, including constants beyond
     * these six, stays 0, and 0 matches no case number.
     */
    public static final int[] $SwitchMap$com$samsung$android$app$reminder$rubin$model$PlaceCategory = new int[PlaceCategory.values().length];

    // Each entry is guarded in case the constant is missing from the runtime enum.
    static {
        try {
            $SwitchMap$com$samsung$android$app$reminder$rubin$model$PlaceCategory[PlaceCategory.HOME.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$app$reminder$rubin$model$PlaceCategory[PlaceCategory.WORK.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$app$reminder$rubin$model$PlaceCategory[PlaceCategory.CAR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$app$reminder$rubin$model$PlaceCategory[PlaceCategory.OTHER.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$app$reminder$rubin$model$PlaceCategory[PlaceCategory.FREQUENTLY_VISITED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$app$reminder$rubin$model$PlaceCategory[PlaceCategory.OUT_AND_ABOUT.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
    }
}
