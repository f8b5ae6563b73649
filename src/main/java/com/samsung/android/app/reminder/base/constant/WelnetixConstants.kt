/*
 * Groups the literal strings for each Welnetix action into its own enum, and value() on each
 * constant returns the string given to its constructor. The enums hold no state and call nothing,
 * so the strings are all they provide. The enums whose names end in HC have IDs without the
 * viv.reminderApp. prefix, and every other enum's ID carries that prefix. Equal key strings in
 * different enums are still separate constants of separate types.
 */
package com.samsung.android.app.reminder.base.constant

/**
 * Each nested enum holds the string keys for one Welnetix action. The ID entry is the action name,
 * and the other entries are its parameter keys or the values those parameters may take. The
 * strings must match the incoming payload exactly, including case, so change only the Kotlin
 * names, never the string values.
 */
object WelnetixConstants {

    /**
     * Carries only an ID, so no parameter keys are defined for this action;
     * GetLatestRemindersAction, ViewParkingReminderAction and the other single-entry enums are the
     * same.
     */
    enum class AddNewReminderAction(private val value: String) {
        ID("viv.reminderApp.AddNewReminder");

        /**
         * valueOf matches the Kotlin constant name, such as ID, not this string, so finding a
         * constant from a payload string means searching entries for a matching value().
         */
        fun value(): String = value
    }

    /**
     * In this enum the searchKeyword key has a capital K, and FindReminderAction uses
     * all-lowercase searchkeyword, so the two keys cannot be swapped.
     */
    enum class CheckRemindersHCAction(private val value: String) {
        ID("CheckReminders"),
        SEARCH_KEYWORD("searchKeyword"),
        START_TIME("starttime"),
        END_TIME("endtime"),
        SEARCH_TYPE("searchType"),
        IS_ALL("isAll");

        fun value(): String = value
    }

    enum class CompleteReminderAction(private val value: String) {
        ID("viv.reminderApp.CompleteReminder"),
        /**
         * TARGET_ID maps to lowercase id in this enum and in every other enum that has a TARGET_ID
         * entry.
         */
        TARGET_ID("id");

        fun value(): String = value
    }

    enum class CompleteReminderAlertAction(private val value: String) {
        ID("viv.reminderApp.CompleteReminderAlert"),
        TARGET_ID("id");

        fun value(): String = value
    }

    enum class CreateParkingLocationReminderAction(private val value: String) {
        ID("viv.reminderApp.CreateParkingLocationReminder"),
        LOCATION("location"),
        REQUEST_PERMISSION("requestPermission"),
        UTTERANCE("utterance"),
        GET_LOCATION_ASYNC("getLocationAsync"),
        ATTACHED_IMAGE_URI("imageUri"),
        ATTACHED_IMAGE_CAPTURED_TIME("capturedTime"),
        /**
         * LATITUDE and LONGITUDE map to imageLatitude and imageLongitude, and ATTACHED_IMAGE_URI
         * maps to imageUri; the image wording shows in the strings, not always in the Kotlin
         * names.
         */
        LATITUDE("imageLatitude"),
        LONGITUDE("imageLongitude"),
        WELNETIX_LOCALE("welnetixLocale");

        fun value(): String = value
    }

    /**
     * Unlike the other enums, value is a public property here, so callers can read
     * CreateReminderAction.X.value directly as well as call value(), and both give the same
     * string; making it private would break any caller that reads the property.
     */
    enum class CreateReminderAction(val value: String) {
        ID("viv.reminderApp.CreateReminderAction"),
        REMINDER_NAME("reminderName"),
        DATE_TIME("datetime"),
        OCCASION("ocassion"),
        /**
         * These four occasion entries use PascalCase strings such as BedTime, unlike the camelCase
         * keys around them; the Arrive/Depart, Never to EveryYear and weekday entries follow the
         * same pattern.
         */
        OCCASION_BEFORE_I_GO_TO_BED("BedTime"),
        OCCASION_WHEN_I_WAKE_UP("WakeUpTime"),
        OCCASION_WHEN_I_GO_TO_WORK("AttendanceTime"),
        OCCASION_WHEN_I_GOT_OFF_WORK("ClosingTime"),
        NAMED_PLACE("namedPlace"),
        IN_AND_OUT("inandout"),
        IN_AND_OUT_ARRIVE("Arrive"),
        IN_AND_OUT_DEPART("Depart"),
        /**
         * The key here is lowercase timerepeat, but it is timeRepeat in CreateReminderHCAction,
         * EditConfirmAction, EditRemindersHCAction and FindReminderAction.
         */
        TIME_REPEAT_TYPE("timerepeat"),
        TIME_REPEAT_NEVER("Never"),
        TIME_REPEAT_EVERY_MIN("EveryMinute"),
        TIME_REPEAT_EVERY_HOUR("EveryHour"),
        TIME_REPEAT_EVERY_DAY("EveryDay"),
        TIME_REPEAT_EVERY_MONTH("EveryMonth"),
        TIME_REPEAT_EVERY_WEEK("EveryWeek"),
        TIME_REPEAT_EVERY_YEAR("EveryYear"),
        TIME_REPEAT_INTERVAL("timeRepeatInterval"),
        TIME_REPEAT_END_DURATION("timeRepeatEndDate"),
        TIME_REPEAT_COUNT("timeRepeatCount"),
        PLACE_REPEAT("placerepeat"),
        PLACE_NAME("placeName"),
        /**
         * days is the key in every enum with a TIME_REPEAT_DAYS entry: this one,
         * CreateReminderHCAction, EditConfirmAction and EditRemindersHCAction.
         */
        TIME_REPEAT_DAYS("days"),
        DAYS_MONDAY("Monday"),
        DAYS_TUESDAY("Tuesday"),
        DAYS_WEDNESDAY("Wednesday"),
        DAYS_THURSDAY("Thursday"),
        DAYS_FRIDAY("Friday"),
        DAYS_SATURDAY("Saturday"),
        DAYS_SUNDAY("Sunday"),
        CATEGORY_ID("categoryId"),
        ALL_DAY("allDay"),
        UTTERANCE("utterance"),
        REQUEST_PERMISSION("requestPermission"),
        WELNETIX_LOCALE("welnetixLocale");

        fun value(): String = value
    }

    enum class CreateReminderCategoryAction(private val value: String) {
        ID("viv.reminderApp.CreateReminderCategory"),
        CATEGORY_NAME("categoryName");

        fun value(): String = value
    }

    enum class CreateReminderHCAction(private val value: String) {
        /**
         * This bare ID, CreateReminderAction, is a different string from CreateReminderAction.ID,
         * which has the viv.reminderApp. prefix, so the two IDs never compare equal.
         */
        ID("CreateReminderAction"),
        REMINDER_NAME("reminderName"),
        DATE_TIME("datetime"),
        TIME_REPEAT_DAYS("days"),
        TIME_REPEAT_TYPE("timeRepeat");

        fun value(): String = value
    }

    enum class DeleteReminderAction(private val value: String) {
        ID("viv.reminderApp.DeleteReminder"),
        TARGET_ID("id");

        fun value(): String = value
    }

    enum class DeleteReminderCategoriesAction(private val value: String) {
        ID("viv.reminderApp.DeleteReminderCategories"),
        CATEGORY_ID("categoryId");

        fun value(): String = value
    }

    enum class DeleteRemindersHCAction(private val value: String) {
        ID("DeleteReminders"),
        /**
         * REMINDER_ID maps to Id with a capital I, as in EditRemindersHCAction, not to the
         * lowercase id used by the TARGET_ID entries.
         */
        REMINDER_ID("Id");

        fun value(): String = value
    }

    enum class DismissReminderAlertAction(private val value: String) {
        ID("viv.reminderApp.DismissReminderAlert"),
        TARGET_ID("id");

        fun value(): String = value
    }

    /**
     * Several keys differ in case from CreateReminderAction's keys: dateTime against datetime,
     * NamedPlace against namedPlace, InAndOut against inandout and PlaceRepeat against
     * placerepeat, so the two enums' keys cannot be swapped for one another.
     */
    enum class EditConfirmAction(private val value: String) {
        ID("viv.reminderApp.EditConfirm"),
        TARGET_ID("id"),
        REMINDER_NAME("reminderName"),
        DATE_TIME("dateTime"),
        OCCASION("ocassion"),
        NAMED_PLACE("NamedPlace"),
        IN_AND_OUT("InAndOut"),
        TIME_REPEAT("timeRepeat"),
        TIME_REPEAT_INTERVAL("timeRepeatInterval"),
        TIME_REPEAT_END_DURATION("timeRepeatEndDate"),
        TIME_REPEAT_COUNT("timeRepeatCount"),
        PLACE_REPEAT("PlaceRepeat"),
        PLACE_NAME("placeName"),
        ALL_DAY("allDay"),
        TIME_REPEAT_DAYS("days"),
        WELNETIX_LOCALE("welnetixLocale");

        fun value(): String = value
    }

    enum class EditItemAction(private val value: String) {
        ID("viv.reminderApp.EditItem"),
        TARGET_ID("id"),
        ITEM("item"),
        /**
         * ITEM_CONDITION, ITEM_REPEAT and KEY_EDIT_DEFAULT_DAYS map to PascalCase strings
         * beginning with Edit, unlike the lowercase id and item keys above them.
         */
        ITEM_CONDITION("EditCondition"),
        ITEM_REPEAT("EditRepeat"),
        KEY_EDIT_DEFAULT_DAYS("EditDefaultDays");

        fun value(): String = value
    }

    enum class EditReminderCategoryAction(private val value: String) {
        ID("viv.reminderApp.EditReminderCategory"),
        CATEGORY_ID("categoryId"),
        CATEGORY_NAME("categoryName");

        fun value(): String = value
    }

    enum class EditRemindersHCAction(private val value: String) {
        ID("EditReminders"),
        REMINDER_ID("Id"),
        REMINDER_NAME("reminderName"),
        DATE_TIME("dateTime"),
        TIME_REPEAT_DAYS("days"),
        TIME_REPEAT("timeRepeat");

        fun value(): String = value
    }

    enum class FindReminderAction(private val value: String) {
        ID("viv.reminderApp.FindReminders"),
        /**
         * The key here is all lowercase, while FindReminderCategoriesAction and
         * CheckRemindersHCAction use searchKeyword.
         */
        SEARCH_KEYWORD("searchkeyword"),
        START_TIME("starttime"),
        END_TIME("endtime"),
        TARGET_ID("id"),
        /**
         * maxCount is also the key of FindReminderCategoriesAction.MAX_RESULT_COUNT, but the two
         * constants belong to different enum types and compare equal only through their strings.
         */
        MAX_RESULT_COUNT("maxCount"),
        SEARCH_TYPE("searchType"),
        TIME_REPEAT("timeRepeat"),
        TIME_REPEAT_INTERVAL("timeRepeatInterval"),
        REPEAT_MONTH("repeatMonth"),
        REPEAT_DAY("repeatDay"),
        REPEAT_TIME("repeatTime"),
        REPEAT_DAY_OF_WEEK("repeatDayOfWeek"),
        REPEAT_START_TIME("repeatStartTime"),
        REPEAT_END_TIME("repeatEndTime"),
        CATEGORY_ID("categoryId"),
        CATEGORY_NAME("categoryName"),
        SUPPORT_SEMANTIC_SEARCH("supportSemanticSearch"),
        FILTER_SEARCH("filterSearch"),
        /**
         * welnetixLocale is the same key in all four enums that define WELNETIX_LOCALE:
         * CreateParkingLocationReminderAction, CreateReminderAction, EditConfirmAction and this
         * one.
         */
        WELNETIX_LOCALE("welnetixLocale");

        fun value(): String = value
    }

    enum class FindReminderCategoriesAction(private val value: String) {
        ID("viv.reminderApp.FindReminderCategories"),
        SEARCH_KEYWORD("searchKeyword"),
        MAX_RESULT_COUNT("maxCount"),
        CATEGORY_ID("categoryId");

        fun value(): String = value
    }

    enum class GetLatestRemindersAction(private val value: String) {
        ID("viv.reminderApp.GetLatestReminders");

        fun value(): String = value
    }

    enum class GetLocationAccessPermissionAction (private val value: String) {
        ID("viv.reminderApp.GetLocationAccessPermission");

        fun value(): String = value
    }

    enum class GetParkingReminderStatusAction (private val value: String) {
        ID("viv.reminderApp.GetParkingReminderStatus");

        fun value(): String = value
    }

    enum class GetPermissionSettingAction(private val value: String) {
        ID("viv.reminderApp.GetPermissionSettings"),
        TARGET_ID("id");

        fun value(): String = value
    }

    enum class InformReminderHCAction(private val value: String) {
        /**
         * This is the only HC enum with no parameter keys besides its ID.
         */
        ID("InformReminder");

        fun value(): String = value
    }

    enum class IsValidReminderAction(private val value: String) {
        ID("viv.reminderApp.IsValidReminder"),
        TARGET_ID("id");

        fun value(): String = value
    }

    enum class OpenReminderPageAction(private val value: String) {
        ID("viv.reminderApp.OpenReminderPage"),
        TARGET_ID("id");

        fun value(): String = value
    }

    enum class ShowReminderCategoryAction(private val value: String) {
        ID("viv.reminderApp.ShowReminderCategory"),
        CATEGORY_ID("categoryId");

        fun value(): String = value
    }

    enum class SnoozeReminderAlertAction(private val value: String) {
        ID("viv.reminderApp.SnoozeReminderAlert"),
        TARGET_ID("id"),
        /**
         * duration sits beside id as a second key; its unit and format are not set by this enum.
         */
        DURATION("duration");

        fun value(): String = value
    }

    enum class ViewParkingReminderAction(private val value: String) {
        ID("viv.reminderApp.ViewParkingReminder");

        fun value(): String = value
    }
}
