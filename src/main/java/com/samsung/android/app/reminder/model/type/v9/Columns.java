/*
 * Collects the database column names used by the reminder model types, one nested interface per
 * model type, plus the RM14 names of the older schema and a map that translates RM14 reminder
 * columns to the current ones. Model classes such as AlarmTime, AttachedFile, CardData, Contents
 * and Reminder implement their matching interface, so they can use the constants without
 * qualifying them. Fields declared in an interface are implicitly public, static and final, so the
 * static keywords here add nothing and every constant is visible to any caller. TO_RM20 is built
 * once, when the class is first loaded, and cannot be changed afterwards.
 */
package com.samsung.android.app.reminder.model.type.v9;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class Columns {

    // Maps RM14 reminder column names to their RM20 counterparts
    public static final Map<String, String> TO_RM20;

    static {
        // The map is filled as a plain HashMap and then wrapped. Calling put, remove or clear on
        // TO_RM20 throws UnsupportedOperationException. Calling get with an RM14 column that is
        // not listed here, such as uuid, returns null, so callers must handle unmapped columns.
        Map<String, String> map = new HashMap<>();
        map.put("_id", "_id");
        map.put("event_type", "event_type");
        map.put("app_card_type", "app_card_type");
        map.put("event_status", "event_status");
        map.put("item_status", "item_status");
        // Only two names change: text becomes title and time_to_alarm becomes alert_time; the five
        // entries above map to themselves.
        map.put("text", "title");
        map.put("time_to_alarm", "alert_time");
        // Several RM14 columns share one target: app_card_info_1 and web_title both go to data1,
        // app_card_info_2 and web_description to data2, and app_card_info_3 and thumbnail_path to
        // data4. A copy that writes every mapped column in turn therefore keeps whichever value it
        // writes last.
        map.put("app_card_info_1", "data1");
        map.put("web_title", "data1");
        map.put("app_card_info_2", "data2");
        map.put("web_description", "data2");
        map.put("app_card_info_3", "data4");
        map.put("thumbnail_path", "data4");
        // app_card_content_intent is the only source for data3, and no RM14 column maps to data5.
        map.put("app_card_content_intent", "data3");
        TO_RM20 = Collections.unmodifiableMap(map);
    }

    public interface Alarm {

        /**
         * The constant is named DISMISSED_TIME but the column is time_dismissed, the same name the
         * RM14 reminder table uses.
         */
        static final String DISMISSED_TIME = "time_dismissed";

        static final String EVENT_STATUS = "event_status";

        static final String NOTIFICATION_TIME = "notification_time";

        static final String REMINDER_UUID = "reminder_uuid";

        static final String REPEAT_TYPE = "repeat_type";

        static final String SNOOZE_TIME = "snooze_time";

        static final String SOUND_TYPE = "sound_type";

        static final String _ID = "_id";
    }

    /**
     * The occasion columns come in two groups: type, repeat type and two info fields for the
     * occasion event, and type, name, key and three info fields for the occasion itself.
     */
    public interface AlarmOccasion {

        static final String OCCASION_EVENT_INFO1 = "occasion_event_info1";

        static final String OCCASION_EVENT_INFO2 = "occasion_event_info2";

        static final String OCCASION_EVENT_REPEAT_TYPE = "occasion_event_repeat_type";

        static final String OCCASION_EVENT_TYPE = "occasion_event_type";

        static final String OCCASION_INFO1 = "occasion_info1";

        static final String OCCASION_INFO2 = "occasion_info2";

        static final String OCCASION_INFO3 = "occasion_info3";

        static final String OCCASION_KEY = "occasion_key";

        static final String OCCASION_NAME = "occasion_name";

        static final String OCCASION_TYPE = "occasion_type";
    }

    public interface AlarmPlace {

        static final String ADDRESS = "address";

        static final String GEOFENCE_ID = "geofence_id";

        static final String LATITUDE = "latitude";

        static final String LOCALITY = "locality";

        static final String LONGITUDE = "longitude";

        static final String PLACE_OF_INTEREST = "place_of_interest";

        static final String PREV_TRANSITION_TYPE = "prev_transition_type";

        static final String TRANSITION_TYPE = "transition_type";

        static final String UNIFIED_PROFILE_NAME = "unified_profile_name";

        static final String UNIFIED_PROFILE_TYPE = "unified_profile_type";
    }

    /**
     * Implemented by the AlarmTime model; WEEKDAYS_TO_REPEAT names the repeat_weekdays column
     * whose value getRepeatWeekdays returns.
     */
    public interface AlarmTime {

        static final String ALERT_TIME = "alert_time";

        static final String REMIND_TIME = "remind_time";

        static final String TPO_TYPE = "tpo_type";

        static final String WEEKDAYS_TO_REPEAT = "repeat_weekdays";
    }

    /**
     * REMINDER_UUID ties each attachment to a reminder's UUID, where the RM14 attachment table
     * used reminder_id.
     */
    public interface AttachedFile {

        static final String REMINDER_UUID = "reminder_uuid";

        static final String IS_RESIZED = "is_resized";

        static final String RESIZE_IMAGE_HASH = "resize_image_hash";

        static final String CLOUD_POSITION = "cloud_position";

        static final String LOCAL_POSITION = "local_position";

        static final String ORIGINAL_IMAGE_PATH = "original_image_path";

        static final String _ID = "_id";
    }

    /**
     * CARD_TYPE keeps the RM14 column name app_card_type, which TO_RM20 maps to itself, while
     * DATA_1 to DATA_4 are the targets of the renamed app card and web columns.
     */
    public interface CardData {

        static final String REMINDER_UUID = "reminder_uuid";

        static final String CARD_TYPE = "app_card_type";

        static final String DATA_1 = "data1";

        static final String DATA_2 = "data2";

        static final String DATA_3 = "data3";

        static final String DATA_4 = "data4";

        static final String DATA_5 = "data5";

        static final String _ID = "_id";
    }

    /**
     * contentsType and isChecked are camel case, unlike the snake case names used elsewhere, so
     * queries must spell them exactly as written.
     */
    public interface Contents {

        static final String REMINDER_UUID = "reminder_uuid";

        static final String CONTENTS_TYPE = "contentsType";

        static final String TEXT = "text";

        static final String IS_CHECKED = "isChecked";

        static final String _ID = "_id";
    }

    /**
     * keyword, type and update_time match names in RM14.LocationHistory, which also carries
     * address, locality and coordinates.
     */
    public interface SearchHistory {

        static final String KEYWORD = "keyword";

        static final String TYPE = "type";

        static final String UPDATE_TIME = "update_time";

        static final String _ID = "_id";
    }

    /**
     * Column names of the RM14 database schema
     */
    public interface RM14 {

        /**
         * Old alarm events point to their reminder with reminder_id, where the current Alarm names
         * use reminder_uuid.
         */
        interface AlarmEvent {

            static final String REMINDER_ID = "reminder_id";

            static final String REMIND_TIME = "remind_time";

            static final String TPO_TYPE = "tpo_type";

            static final String WEEKDAYS_TO_REPEAT = "repeat_weekdays";

            static final String REPEAT_TYPE = "repeat_type";
        }

        interface AttachedFile {

            static final String REMINDER_ID = "reminder_id";

            static final String ID = "_id";

            static final String ORIGINAL_IMAGE_PATH = "original_image_path";
        }

        interface LocationHistory {

            static final String ADDRESS = "address";

            static final String KEYWORD = "keyword";

            static final String TYPE = "type";

            static final String UPDATE_TIME = "update_time";

            static final String LONGITUDE = "longitude";

            static final String LATITUDE = "latitude";

            static final String LOCALITY = "locality";
        }

        /**
         * Only the columns that appear as keys in TO_RM20 get a translation; the rest, such as
         * url, utterance or package_name, have no entry there.
         */
        interface Reminder {

            static final String APP_CARD_TYPE = "app_card_type";

            static final String IS_CLOUD_SYNCED = "is_cloud_synced";

            static final String CLOUD_UUID = "cloud_uuid";

            static final String LIST_ITEM_THUMB_PATH = "list_item_thumb_path";

            static final String IS_GEAR_SYNCED = "is_gear_synced";

            static final String IS_DELETED_FOR_CLOUD = "is_deleted_for_cloud";

            static final String ICON = "icon";

            static final String APP_CARD_CONTENT_INTENT = "app_card_content_intent";

            static final String IS_DELETED_FOR_GEAR = "is_deleted_for_gear";

            static final String ACTION2 = "action2";

            static final String ACTION1 = "action1";

            static final String ACTION3 = "action3";

            static final String APP_CARD_INFO_3 = "app_card_info_3";

            static final String APP_CARD_INFO_2 = "app_card_info_2";

            static final String EVENT_STATUS = "event_status";

            /**
             * TO_RM20 renames this column to alert_time.
             */
            static final String TIME_TO_ALARM = "time_to_alarm";

            static final String SNOOZE_TIME = "snooze_time";

            static final String APP_CARD_INFO_1 = "app_card_info_1";

            static final String MODIFIED_TIME = "last_modified_time";

            static final String CLOUD_SYNCED_ACCOUNT = "cloud_synced_account";

            static final String URL = "url";

            static final String CONTENT_TIME_STAMP = "content_time_stamp";

            static final String PLAIN_TEXT = "plainText";

            static final String UTTERANCE = "utterance";

            static final String WEB_TITLE = "web_title";

            static final String WEB_DESCRIPTION = "web_description";

            static final String TITLE = "title";

            static final String HAS_ATTACHED_FILE = "has_attached_file";

            static final String DISMISSED_TIME = "time_dismissed";

            static final String PACKAGE_NAME = "package_name";

            static final String EVENT_TYPE = "event_type";

            static final String HAS_CHECKBOX = "has_checkbox";

            static final String ITEM_COLOR = "item_color";

            static final String IS_DIRTY_FOR_GEAR = "is_dirty_for_gear";

            static final String TEXT = "text";

            static final String NOTIFICATION_TIME = "notification_time";

            static final String _ID = "_id";

            static final String IS_DIRTY_FOR_CLOUD = "is_dirty_for_cloud";

            static final String CREATED_TIME = "time_created";

            static final String WEB_THUMBNAIL_PATH = "thumbnail_path";

            static final String UUID = "uuid";

            static final String ITEM_STATUS = "item_status";
        }
    }

    /**
     * TO_RM20 gives title as the target for the RM14 text column; calendar_uuid, main_image_name
     * and main_image_type have no RM14 counterpart.
     */
    public interface Reminder {

        static final String CALENDAR_UUID = "calendar_uuid";

        static final String CLOUD_UUID = "cloud_uuid";

        /**
         * CREATED_TIME and MODIFIED_TIME keep the RM14 column names time_created and
         * last_modified_time.
         */
        static final String CREATED_TIME = "time_created";

        static final String EVENT_TYPE = "event_type";

        static final String ICON = "icon";

        static final String IS_DELETED_FOR_CLOUD = "is_deleted_for_cloud";

        static final String IS_CLOUD_SYNCED = "is_cloud_synced";

        static final String IS_GEAR_SYNCED = "is_gear_synced";

        static final String IS_DELETED_FOR_GEAR = "is_deleted_for_gear";

        static final String IS_DIRTY_FOR_CLOUD = "is_dirty_for_cloud";

        static final String IS_DIRTY_FOR_GEAR = "is_dirty_for_gear";

        static final String ITEM_COLOR = "item_color";

        static final String ITEM_STATUS = "item_status";

        static final String CLOUD_SYNCED_ACCOUNT = "cloud_synced_account";

        static final String MODIFIED_TIME = "last_modified_time";

        static final String TITLE = "title";

        static final String MAIN_IMAGE_NAME = "main_image_name";

        static final String MAIN_IMAGE_TYPE = "main_image_type";

        static final String UUID = "uuid";

        static final String _ID = "_id";
    }
}
