/*
 * Maps each WeekType constant's ordinal to a fixed case number from 1 to 10, so a switch can
 * branch on an int that does not depend on the enum's declaration order. The table is filled once,
 * when the class is initialized.
 */
package app.reminder.pattern;

import com.samsung.android.app.reminder.rubin.model.WeekType;

public abstract class WeekTypeSwitchMap {
    /**
     * The length comes from the runtime enum. Slots not set below stay 0, so a WeekType outside
     * these ten, or one whose lookup failed, matches no case.
     */
    public static final int[] $SwitchMap$com$samsung$android$app$reminder$rubin$model$WeekType = new int[WeekType.values().length];

    // Each entry is guarded in case the constant is missing from the runtime enum.
    static {
        try {
            // ALL, WEEKDAY and WEEKEND take 1 to 3. The single days follow Sunday-first, from
            // SUNDAY as 4 to SATURDAY as 10, whatever their ordinals are.
            $SwitchMap$com$samsung$android$app$reminder$rubin$model$WeekType[WeekType.ALL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$app$reminder$rubin$model$WeekType[WeekType.WEEKDAY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$app$reminder$rubin$model$WeekType[WeekType.WEEKEND.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$app$reminder$rubin$model$WeekType[WeekType.SUNDAY.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$app$reminder$rubin$model$WeekType[WeekType.MONDAY.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$app$reminder$rubin$model$WeekType[WeekType.TUESDAY.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$app$reminder$rubin$model$WeekType[WeekType.WEDNESDAY.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$app$reminder$rubin$model$WeekType[WeekType.THURSDAY.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$app$reminder$rubin$model$WeekType[WeekType.FRIDAY.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$app$reminder$rubin$model$WeekType[WeekType.SATURDAY.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
    }
}
