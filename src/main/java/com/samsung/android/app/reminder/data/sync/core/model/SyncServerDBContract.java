/*
 * Gathers the string keys for the fields of a synced reminder record: alarm, all-day, date,
 * location, occasion, app card, web, image and profile fields, plus ids, category, group and time
 * stamps. There is no state and no method, so nothing depends on call order. Most values are the
 * constant name in lower snake case. The comments below mark the ones that are not, and they show
 * how the image keys can also be put together from a prefix, an index and a suffix.
 */
package com.samsung.android.app.reminder.data.sync.core.model;

/**
 * Each member is a static final String set from a literal, so it is a compile-time constant that
 * the Java compiler copies into every class using it; after a value changes, those classes must be
 * recompiled to see the new value.
 */
public class SyncServerDBContract {
    /**
     * Three numbered action keys; a fourth would need its own constant.
     */
    public static final String ACTION1 = "action1";
    public static final String ACTION2 = "action2";
    public static final String ACTION3 = "action3";
    /**
     * The value drops the alarm_ prefix that its neighbours carry, so the key is plain alert_type.
     */
    public static final String ALARM_ALERT_TYPE = "alert_type";
    public static final String ALARM_REMINDE_TIME = "alarm_reminde_time";
    public static final String ALARM_REPEAT_TYPE = "alarm_repeat_type";
    /**
     * The constant name is singular but the key is plural: alarm_repeat_weekdays.
     */
    public static final String ALARM_REPEAT_WEEKDAY = "alarm_repeat_weekdays";
    /**
     * The value here is plain rrule, while DATES_RRULE below is date_rrule, so the two recurrence
     * keys stay distinct within one record.
     */
    public static final String ALARM_RRULE = "rrule";
    public static final String ALARM_SOUND_TYPE = "alarm_sound_type";
    public static final String ALARM_TPO_TYPE = "alarm_tpo_type";
    public static final String ALLDAY_ALARM_NOTIFY_INFO = "allday_alarm_notify_info";
    public static final String ALLDAY_END_TIME = "allday_end_time";
    public static final String ALLDAY_PRE_NOTIFY = "allday_pre_notify";
    public static final String ALLDAY_START_TIME = "allday_start_time";
    public static final String APP_CARD_CONTENT_INTENT = "app_card_content_intent";
    /**
     * The value has an underscore before the digit, app_card_info_1, unlike the occasion keys
     * further down, which end in occasion_info1.
     */
    public static final String APP_CARD_INFO_1 = "app_card_info_1";
    public static final String APP_CARD_INFO_2 = "app_card_info_2";
    public static final String APP_CARD_INFO_3 = "app_card_info_3";
    public static final String APP_CARD_TYPE = "app_card_type";
    public static final String CATEGORY_ID = "category_id";
    public static final String CHILD_INDEX = "child_index";
    /**
     * Of the four DATES_ keys, three lose the prefix entirely (all_day, end_time, start_time), and
     * DATES_RRULE keeps a shortened date_ form.
     */
    public static final String DATES_ALL_DAY = "all_day";
    public static final String DATES_END_TIME = "end_time";
    public static final String DATES_RRULE = "date_rrule";
    public static final String DATES_START_TIME = "start_time";
    public static final String DURING_OPTION_END_TIME = "during_option_end_time";
    public static final String DURING_OPTION_START_TIME = "during_option_start_time";
    public static final String EVENT_STATUS = "event_status";
    public static final String EVENT_TYPE = "event_type";
    public static final String FAVORITE = "favorite";
    public static final String GROUP_ID = "group_id";
    /**
     * The value has_checkbox carries the underscore that the constant name lacks.
     */
    public static final String HASCHECKBOX = "has_checkbox";
    public static final String HAS_ATTACHED_FILE = "has_attached_file";
    public static final String ICON = "icon";
    public static final String ITEM_COLOR = "item_color";
    public static final String ITEM_STATUS = "item_status";
    public static final String LAST_MODIFIED_TIME = "last_modified_time";
    /**
     * The key is just weight, with no list_ prefix.
     */
    public static final String LIST_WEIGHT = "weight";
    public static final String LOCATION_ADDRESS = "location_address";
    public static final String LOCATION_LATITUDE = "location_latitude";
    public static final String LOCATION_LOCALITY = "location_locality";
    public static final String LOCATION_LONGITUDE = "location_longitude";
    public static final String LOCATION_PLACE_OF_INTEREST = "location_place_of_interest";
    public static final String LOCATION_REPEAT_TYPE = "location_repeat_type";
    public static final String LOCATION_TRANSITION_TYPE = "location_transition_type";
    public static final String MIN_SUPPORT_VERSION = "min_support_version";
    public static final String MOD_TIMESTAMP = "mod_timestamp";
    public static final String OCCASION_ALARM_NOTIFY_INFO = "occasion_alarm_notify_info";
    public static final String OCCASION_EVENT_REPEAT_TYPE = "occasion_event_repeat_type";
    public static final String OCCASION_EVENT_TYPE = "occasion_event_type";
    public static final String OCCASION_INFO1 = "occasion_info1";
    public static final String OCCASION_INFO2 = "occasion_info2";
    public static final String OCCASION_INFO3 = "occasion_info3";
    public static final String OCCASION_KEY = "occasion_key";
    public static final String OCCASION_NAME = "occasion_name";
    public static final String OCCASION_TYPE = "occasion_type";
    /**
     * This is the shared image prefix: ORIGINAL_IMAGE_ + 3 + _HASH gives original_image_3_hash,
     * equal to ORIGINAL_IMAGE_3_HASH, and ORIGINAL_IMAGE_ + 3 + _POSITION gives
     * original_image_3_position.
     */
    public static final String ORIGINAL_IMAGE_ = "original_image_";
    /**
     * The named image keys cover indexes 0 to 7, each with a base, a _hash and a _position key; an
     * index outside that range, built from the prefix, has no named constant here.
     */
    public static final String ORIGINAL_IMAGE_0 = "original_image_0";
    public static final String ORIGINAL_IMAGE_0_HASH = "original_image_0_hash";
    public static final String ORIGINAL_IMAGE_0_POSITION = "original_image_0_position";
    public static final String ORIGINAL_IMAGE_1 = "original_image_1";
    public static final String ORIGINAL_IMAGE_1_HASH = "original_image_1_hash";
    public static final String ORIGINAL_IMAGE_1_POSITION = "original_image_1_position";
    public static final String ORIGINAL_IMAGE_2 = "original_image_2";
    public static final String ORIGINAL_IMAGE_2_HASH = "original_image_2_hash";
    public static final String ORIGINAL_IMAGE_2_POSITION = "original_image_2_position";
    public static final String ORIGINAL_IMAGE_3 = "original_image_3";
    public static final String ORIGINAL_IMAGE_3_HASH = "original_image_3_hash";
    public static final String ORIGINAL_IMAGE_3_POSITION = "original_image_3_position";
    public static final String ORIGINAL_IMAGE_4 = "original_image_4";
    public static final String ORIGINAL_IMAGE_4_HASH = "original_image_4_hash";
    public static final String ORIGINAL_IMAGE_4_POSITION = "original_image_4_position";
    public static final String ORIGINAL_IMAGE_5 = "original_image_5";
    public static final String ORIGINAL_IMAGE_5_HASH = "original_image_5_hash";
    public static final String ORIGINAL_IMAGE_5_POSITION = "original_image_5_position";
    public static final String ORIGINAL_IMAGE_6 = "original_image_6";
    public static final String ORIGINAL_IMAGE_6_HASH = "original_image_6_hash";
    public static final String ORIGINAL_IMAGE_6_POSITION = "original_image_6_position";
    public static final String ORIGINAL_IMAGE_7 = "original_image_7";
    public static final String ORIGINAL_IMAGE_7_HASH = "original_image_7_hash";
    public static final String ORIGINAL_IMAGE_7_POSITION = "original_image_7_position";
    public static final String PACKAGE_NAME = "package_name";
    public static final String PLACE_ALARM_NOTIFY_INFO = "place_alarm_notify_info";
    /**
     * This is the only mixed-case value, and string comparison is case-sensitive, so plaintext or
     * plain_text would not match it.
     */
    public static final String PLAINTEXT = "plainText";
    public static final String RADIUS = "radius";
    public static final String RECORD_ID = "record_id";
    public static final String ROOT_REMINDER_RECORD_ID = "root_reminder_record_id";
    public static final String TEXT = "text";
    /**
     * This is a separate key from TEXT; the two values differ only by the _v2 suffix.
     */
    public static final String TEXT_V2 = "text_v2";
    public static final String TIME_ALARM_NOTIFY_INFO = "time_alarm_notify_info";
    public static final String TIME_ALARM_PRE_NOTIFY = "time_alarm_pre_notify";
    public static final String TIME_CREATE = "time_create";
    public static final String TIME_DISMISSED = "time_dismissed";
    public static final String TITLE = "title";
    public static final String UNIFIED_PROFILE_NAME = "unified_profile_name";
    public static final String UNIFIED_PROFILE_TYPE = "unified_profile_type";
    public static final String URL = "url";
    public static final String UTTERANCE = "utterance";
    public static final String WEB_DESCRIPTION = "web_description";
    public static final String WEB_THUMBNAIL = "web_thumbnail";
    public static final String WEB_TITLE = "web_title";
    /**
     * These suffixes complete an image key when appended after ORIGINAL_IMAGE_ and an index, as in
     * the example at ORIGINAL_IMAGE_.
     */
    public static final String _HASH = "_hash";
    public static final String _POSITION = "_position";
}
