/*
 * Builds two static lookup tables that map TemplateCategory and TemplateFormat constants, by
 * ordinal, to small fixed integers that switch statements can branch on. Both tables are filled
 * once, in the static initializer when the class loads. Each array is sized to the enum's current
 * constant count, so indexing by any ordinal stays in range. A constant that gets no entry keeps
 * the default 0, which matches no case label.
 */
package app.reminder.template;

import com.samsung.android.app.reminder.data.template.TemplateCategory;
import com.samsung.android.app.reminder.data.template.TemplateFormat;

/**
 * Ordinal lookup tables used by switch statements over TemplateCategory and TemplateFormat.
 */
public abstract class TemplateSwitchMap {
    /**
     * Indexed by TemplateCategory ordinal; holds 1 to 5 for the five listed categories and 0 for
     * every other category.
     */
    public static final int[] $SwitchMap$com$samsung$android$app$reminder$data$template$TemplateCategory;
    /**
     * Indexed by TemplateFormat ordinal; holds 1 to 26 for the listed formats, in the order they
     * are assigned below, and 0 otherwise.
     */
    public static final int[] $SwitchMap$com$samsung$android$app$reminder$data$template$TemplateFormat;

    static {
        int[] categoryMap = new int[TemplateCategory.values().length];
        // Each assignment sits in its own try, so a constant missing from the enum at run time,
        // which surfaces as NoSuchFieldError, leaves only its own slot at 0 instead of failing the
        // whole class initialization.
        try {
            // For example, if MONTHLY_REPEAT_KOREA has ordinal 3, categoryMap[3] becomes 1, and a
            // switch reading that slot takes its case 1 branch.
            categoryMap[TemplateCategory.MONTHLY_REPEAT_KOREA.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            categoryMap[TemplateCategory.PLACES.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            categoryMap[TemplateCategory.TIME_PLACES.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            categoryMap[TemplateCategory.WEEKLY_REPEAT.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            categoryMap[TemplateCategory.MONTHLY_REPEAT.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {}
        // Published only after all five slots are set; the format table is then built the same way
        // from a fresh array.
        $SwitchMap$com$samsung$android$app$reminder$data$template$TemplateCategory = categoryMap;
        int[] formatMap = new int[TemplateFormat.values().length];
        try {
            formatMap[TemplateFormat.PDE_EXERCISE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            formatMap[TemplateFormat.PDE_MY_PET_CLEANING.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            formatMap[TemplateFormat.PDE_MY_PET_FEED.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            formatMap[TemplateFormat.PDE_TRIP.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            formatMap[TemplateFormat.PDE_BIRTH_DAY.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {}
        try {
            formatMap[TemplateFormat.PDE_WEDDING.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {}
        try {
            formatMap[TemplateFormat.PDE_WEDDING_ANNIVERSARY.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {}
        try {
            formatMap[TemplateFormat.PDE_ENTRANCE_CEREMONY.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {}
        try {
            formatMap[TemplateFormat.PDE_GRADUATION.ordinal()] = 9;
        } catch (NoSuchFieldError ignored) {}
        try {
            formatMap[TemplateFormat.PDE_FAMILY_SHOPPING.ordinal()] = 10;
        } catch (NoSuchFieldError ignored) {}
        try {
            formatMap[TemplateFormat.PDE_FAMILY_WALKING.ordinal()] = 11;
        } catch (NoSuchFieldError ignored) {}
        try {
            formatMap[TemplateFormat.PDE_CAR_WASH.ordinal()] = 12;
        } catch (NoSuchFieldError ignored) {}
        try {
            formatMap[TemplateFormat.PDE_CAR_PICK_DROP.ordinal()] = 13;
        } catch (NoSuchFieldError ignored) {}
        try {
            formatMap[TemplateFormat.PDE_WEEKLY_WORK.ordinal()] = 14;
        } catch (NoSuchFieldError ignored) {}
        try {
            formatMap[TemplateFormat.PDE_AT_WORK.ordinal()] = 15;
        } catch (NoSuchFieldError ignored) {}
        try {
            formatMap[TemplateFormat.PDE_PAYCHECK.ordinal()] = 16;
        } catch (NoSuchFieldError ignored) {}
        try {
            formatMap[TemplateFormat.PDE_MEETING_PREPARATION.ordinal()] = 17;
        } catch (NoSuchFieldError ignored) {}
        try {
            formatMap[TemplateFormat.PDE_COMMUTE_FROM_WORK.ordinal()] = 18;
        } catch (NoSuchFieldError ignored) {}
        try {
            formatMap[TemplateFormat.PDE_COMMUTE_TO_WORK.ordinal()] = 19;
        } catch (NoSuchFieldError ignored) {}
        try {
            formatMap[TemplateFormat.WORKOUT_SCHEDULE_TEMPLATE.ordinal()] = 20;
        } catch (NoSuchFieldError ignored) {}
        try {
            formatMap[TemplateFormat.MONTHLY_PAYMENT_TEMPLATE.ordinal()] = 21;
        } catch (NoSuchFieldError ignored) {}
        try {
            formatMap[TemplateFormat.TEN_DAY_TEMPLATE.ordinal()] = 22;
        } catch (NoSuchFieldError ignored) {}
        try {
            formatMap[TemplateFormat.PICK_UP_TEMPLATE.ordinal()] = 23;
        } catch (NoSuchFieldError ignored) {}
        try {
            formatMap[TemplateFormat.DAILY_HOME_TEMPLATE.ordinal()] = 24;
        } catch (NoSuchFieldError ignored) {}
        try {
            formatMap[TemplateFormat.CHECK_LIST_TEMPLATE.ordinal()] = 25;
        } catch (NoSuchFieldError ignored) {}
        try {
            // The last format entry takes 26; any format constant not listed here maps to 0.
            formatMap[TemplateFormat.EARLY_REMINDER_TEMPLATE.ordinal()] = 26;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$com$samsung$android$app$reminder$data$template$TemplateFormat = formatMap;
    }
}
