package com.samsung.android.app.reminder.data.template

/**
 * The templates a new reminder can start from: the built-in ones and the PDE ones suggested from
 * the personal data engine (events, places, family). id is the number stored with an autocomplete
 * item ("extra_template_format"); NONE (0) is a plain reminder that came from no template.
 * category is the template's kind, the one the template's conditions show (weekly or monthly
 * repeat, place, time and place, checklist, early reminder before an event).
 */
enum class TemplateFormat(
    val id: Int,
    val category: TemplateCategory,
    val isPde: Boolean
) {
    NONE(0, TemplateCategory.NONE, false),
    CHECK_LIST_TEMPLATE(1, TemplateCategory.CHECKLIST, false),
    EARLY_REMINDER_TEMPLATE(2, TemplateCategory.EARLY_REMINDER, false),
    PICK_UP_TEMPLATE(3, TemplateCategory.PLACES, false),
    MONTHLY_PAYMENT_TEMPLATE(4, TemplateCategory.MONTHLY_REPEAT, false),
    DAILY_HOME_TEMPLATE(5, TemplateCategory.TIME_PLACES, false),
    WORKOUT_SCHEDULE_TEMPLATE(6, TemplateCategory.WEEKLY_REPEAT, false),
    // The 1st, 11th and 21st of each month.
    TEN_DAY_TEMPLATE(7, TemplateCategory.MONTHLY_REPEAT_KOREA, false),
    PDE_BIRTH_DAY(8, TemplateCategory.EARLY_REMINDER, true),
    PDE_WEDDING(9, TemplateCategory.EARLY_REMINDER, true),
    PDE_WEDDING_ANNIVERSARY(10, TemplateCategory.EARLY_REMINDER, true),
    PDE_ENTRANCE_CEREMONY(11, TemplateCategory.EARLY_REMINDER, true),
    PDE_GRADUATION(12, TemplateCategory.EARLY_REMINDER, true),
    PDE_TRIP(13, TemplateCategory.EARLY_REMINDER, true),
    PDE_EXERCISE(14, TemplateCategory.WEEKLY_REPEAT, true),
    PDE_MY_PET_FEED(15, TemplateCategory.MONTHLY_REPEAT, true),
    PDE_MY_PET_CLEANING(16, TemplateCategory.WEEKLY_REPEAT, true),
    PDE_FAMILY_WALKING(17, TemplateCategory.WEEKLY_REPEAT, true),
    PDE_FAMILY_SHOPPING(18, TemplateCategory.CHECKLIST, true),
    PDE_AT_WORK(19, TemplateCategory.PLACES, true),
    PDE_WEEKLY_WORK(20, TemplateCategory.WEEKLY_REPEAT, true),
    PDE_MEETING_PREPARATION(21, TemplateCategory.CHECKLIST, true),
    PDE_PAYCHECK(22, TemplateCategory.MONTHLY_REPEAT, true),
    PDE_CAR_WASH(23, TemplateCategory.MONTHLY_REPEAT, true),
    PDE_CAR_PICK_DROP(24, TemplateCategory.PLACES, true),
    PDE_COMMUTE_TO_WORK(25, TemplateCategory.TIME_PLACES, true),
    PDE_COMMUTE_FROM_WORK(26, TemplateCategory.TIME_PLACES, true);

    companion object {
        /** The format stored under this id; an unknown id gives NONE. */
        @JvmStatic
        fun fromId(id: Int): TemplateFormat = entries.firstOrNull { it.id == id } ?: NONE
    }
}
