/*
 * Holds the string keys that name the columns and JSON fields of reminder sync data, grouped into
 * one nested interface per kind of record, with RM14 gathering its own separate set of groups.
 * Each group declares its keys twice: once as interface constants and again in a nested Companion
 * class, which is reachable through the group's COMPANION field pointing at that class's single
 * INSTANCE. Callers may read a key through either path, so a value must be edited in both places
 * at once or the two paths will name different columns. Beyond the constants and those stateless
 * singleton instances, nothing here holds state.
 */
package com.samsung.android.app.reminder.data.sync.synchronizer.model;

/**
 * Final and without members of its own, so it acts only as an enclosing namespace; nested
 * interfaces are implicitly static, so no Columns instance is ever needed to reach them.
 */
public final class Columns {

    /**
     * RM14 groups its own AttachedFile, AlarmEvent, LocationHistory and Reminder key sets. They
     * reuse names of the top-level groups but with different member lists, so RM14.Reminder and
     * the top-level Reminder are not interchangeable; for example, TITLE exists only in
     * RM14.Reminder.
     */
    public interface RM14 {

        /**
         * Keys for RM14 attached-file rows: the row id, the image path and the owning reminder_id.
         * Unlike the top-level AttachedFile, it has no position, resize or base64 keys.
         */
        public interface AttachedFile {
            /**
             * Fields declared in an interface are implicitly public static final, and a string
             * literal like this is a compile-time constant, so compiled callers keep their own
             * copy of the value; renaming a key takes effect only in code that is recompiled.
             */
            public static final String ID = "_id";
            public static final String ORIGINAL_IMAGE_PATH = "original_image_path";
            public static final String REMINDER_ID = "reminder_id";

            /**
             * COMPANION is itself an implicit static constant of the interface, bound when the
             * interface is initialized to the same object as Companion.INSTANCE, so both
             * references reach identical values.
             */
            Companion COMPANION = Companion.INSTANCE;

            /**
             * Repeats the interface constants one for one. For example, AttachedFile.ID and
             * AttachedFile.Companion.ID must both stay "_id"; the compiler does not check that the
             * two lists agree.
             */
            public static final class Companion {
                public static final String ID = "_id";
                public static final String ORIGINAL_IMAGE_PATH = "original_image_path";
                public static final String REMINDER_ID = "reminder_id";
                /**
                 * Created once, during class initialization of Companion; it holds no state and
                 * serves only as a handle through which the constants can be reached.
                 */
                public static final Companion INSTANCE = new Companion();
            }
        }

        /**
         * Keys for RM14 alarm events, each event tied to its reminder through the reminder_id
         * value that RM14.AttachedFile also uses.
         */
        public interface AlarmEvent {
            public static final String REMINDER_ID = "reminder_id";
            public static final String REMIND_TIME = "remind_time";
            public static final String REPEAT_TYPE = "repeat_type";
            public static final String TPO_TYPE = "tpo_type";
            /**
             * Constant name and column string use different word order: WEEKDAYS_TO_REPEAT reads
             * the column "repeat_weekdays", so a search for the column text will not turn up the
             * constant name.
             */
            public static final String WEEKDAYS_TO_REPEAT = "repeat_weekdays";

            /**
             * Same arrangement as in every group: this field and Companion.INSTANCE are one
             * object.
             */
            Companion COMPANION = Companion.INSTANCE;

            public static final class Companion {
                public static final String REMINDER_ID = "reminder_id";
                public static final String REMIND_TIME = "remind_time";
                public static final String REPEAT_TYPE = "repeat_type";
                public static final String TPO_TYPE = "tpo_type";
                public static final String WEEKDAYS_TO_REPEAT = "repeat_weekdays";
                /**
                 * Single stateless instance, created when Companion is first initialized.
                 */
                public static final Companion INSTANCE = new Companion();
            }
        }

        /**
         * Keys for RM14 location-history entries. KEYWORD, TYPE and UPDATE_TIME have the same
         * strings as in SearchHistory, and ADDRESS, LATITUDE, LOCALITY and LONGITUDE match the
         * top-level Reminder; editing one group's value does not change the others.
         */
        public interface LocationHistory {
            public static final String ADDRESS = "address";
            public static final String KEYWORD = "keyword";
            public static final String LATITUDE = "latitude";
            public static final String LOCALITY = "locality";
            public static final String LONGITUDE = "longitude";
            public static final String TYPE = "type";
            public static final String UPDATE_TIME = "update_time";

            Companion COMPANION = Companion.INSTANCE;

            /**
             * Mirrors all seven LocationHistory keys; keep the two lists identical when either is
             * edited.
             */
            public static final class Companion {
                public static final String ADDRESS = "address";
                public static final String KEYWORD = "keyword";
                public static final String LATITUDE = "latitude";
                public static final String LOCALITY = "locality";
                public static final String LONGITUDE = "longitude";
                public static final String TYPE = "type";
                public static final String UPDATE_TIME = "update_time";
                public static final Companion INSTANCE = new Companion();
            }
        }

        /**
         * Keys for the RM14 reminder record. It includes CLOUD_UUID, CLOUD_SYNCED_ACCOUNT, the
         * three is_*_for_cloud flags and the app_card_* and web_* keys, none of which the
         * top-level Reminder declares.
         */
        public interface Reminder {
            /**
             * ACTION1 to ACTION3 and APP_CARD_INFO_1 to APP_CARD_INFO_3 are fixed numbered slots
             * with no shared prefix constant, so a fourth slot means a new constant here and in
             * Companion.
             */
            public static final String ACTION1 = "action1";
            public static final String ACTION2 = "action2";
            public static final String ACTION3 = "action3";
            public static final String APP_CARD_CONTENT_INTENT = "app_card_content_intent";
            public static final String APP_CARD_INFO_1 = "app_card_info_1";
            public static final String APP_CARD_INFO_2 = "app_card_info_2";
            public static final String APP_CARD_INFO_3 = "app_card_info_3";
            /**
             * APP_CARD_TYPE has the value "app_card_type", the same string that CardData exposes
             * under the shorter name CARD_TYPE.
             */
            public static final String APP_CARD_TYPE = "app_card_type";
            public static final String CLOUD_SYNCED_ACCOUNT = "cloud_synced_account";
            public static final String CLOUD_UUID = "cloud_uuid";
            public static final String CONTENT_TIME_STAMP = "content_time_stamp";
            /**
             * CREATED_TIME maps to "time_created" and DISMISSED_TIME to "time_dismissed", with the
             * time word first, while MODIFIED_TIME maps to "last_modified_time"; the top-level
             * Reminder uses the same three pairings.
             */
            public static final String CREATED_TIME = "time_created";
            public static final String DISMISSED_TIME = "time_dismissed";
            public static final String EVENT_STATUS = "event_status";
            public static final String EVENT_TYPE = "event_type";
            /**
             * HAS_ATTACHED_FILE names a flag column, not a list; the top-level Reminder instead
             * has ATTACHED_FILE_LIST with the value "attached_file_list".
             */
            public static final String HAS_ATTACHED_FILE = "has_attached_file";
            public static final String HAS_CHECKBOX = "has_checkbox";
            public static final String ICON = "icon";
            public static final String IS_CLOUD_SYNCED = "is_cloud_synced";
            public static final String IS_DELETED_FOR_CLOUD = "is_deleted_for_cloud";
            public static final String IS_DIRTY_FOR_CLOUD = "is_dirty_for_cloud";
            public static final String ITEM_COLOR = "item_color";
            public static final String ITEM_STATUS = "item_status";
            public static final String LIST_ITEM_THUMB_PATH = "list_item_thumb_path";
            public static final String MODIFIED_TIME = "last_modified_time";
            /**
             * NOTIFICATION_TIME and SNOOZE_TIME carry the same strings as their namesakes in the
             * top-level Reminder.
             */
            public static final String NOTIFICATION_TIME = "notification_time";
            public static final String PACKAGE_NAME = "package_name";
            /**
             * PLAIN_TEXT is camelCase "plainText" among snake_case keys, so a lookup by
             * "plain_text" will miss it.
             */
            public static final String PLAIN_TEXT = "plainText";
            public static final String SNOOZE_TIME = "snooze_time";
            public static final String TEXT = "text";
            public static final String TIME_TO_ALARM = "time_to_alarm";
            public static final String TITLE = "title";
            public static final String URL = "url";
            public static final String UTTERANCE = "utterance";
            public static final String UUID = "uuid";
            public static final String WEB_DESCRIPTION = "web_description";
            /**
             * WEB_THUMBNAIL_PATH maps to "thumbnail_path" without the web prefix, while WEB_TITLE
             * and WEB_DESCRIPTION keep it in their values.
             */
            public static final String WEB_THUMBNAIL_PATH = "thumbnail_path";
            public static final String WEB_TITLE = "web_title";
            /**
             * _ID and UUID are separate keys: "_id" is the id string that several groups share,
             * while "uuid" is the name under which SyncItem serializes mUuid.
             */
            public static final String _ID = "_id";

            Companion COMPANION = Companion.INSTANCE;

            /**
             * The largest mirror in RM14; when a reminder key is added or renamed, both this list
             * and the one above need the change.
             */
            public static final class Companion {
                public static final String ACTION1 = "action1";
                public static final String ACTION2 = "action2";
                public static final String ACTION3 = "action3";
                public static final String APP_CARD_CONTENT_INTENT = "app_card_content_intent";
                public static final String APP_CARD_INFO_1 = "app_card_info_1";
                public static final String APP_CARD_INFO_2 = "app_card_info_2";
                public static final String APP_CARD_INFO_3 = "app_card_info_3";
                public static final String APP_CARD_TYPE = "app_card_type";
                public static final String CLOUD_SYNCED_ACCOUNT = "cloud_synced_account";
                public static final String CLOUD_UUID = "cloud_uuid";
                public static final String CONTENT_TIME_STAMP = "content_time_stamp";
                public static final String CREATED_TIME = "time_created";
                public static final String DISMISSED_TIME = "time_dismissed";
                public static final String EVENT_STATUS = "event_status";
                public static final String EVENT_TYPE = "event_type";
                public static final String HAS_ATTACHED_FILE = "has_attached_file";
                public static final String HAS_CHECKBOX = "has_checkbox";
                public static final String ICON = "icon";
                public static final String IS_CLOUD_SYNCED = "is_cloud_synced";
                public static final String IS_DELETED_FOR_CLOUD = "is_deleted_for_cloud";
                public static final String IS_DIRTY_FOR_CLOUD = "is_dirty_for_cloud";
                public static final String ITEM_COLOR = "item_color";
                public static final String ITEM_STATUS = "item_status";
                public static final String LIST_ITEM_THUMB_PATH = "list_item_thumb_path";
                public static final String MODIFIED_TIME = "last_modified_time";
                public static final String NOTIFICATION_TIME = "notification_time";
                public static final String PACKAGE_NAME = "package_name";
                public static final String PLAIN_TEXT = "plainText";
                public static final String SNOOZE_TIME = "snooze_time";
                public static final String TEXT = "text";
                public static final String TIME_TO_ALARM = "time_to_alarm";
                public static final String TITLE = "title";
                public static final String URL = "url";
                public static final String UTTERANCE = "utterance";
                public static final String UUID = "uuid";
                public static final String WEB_DESCRIPTION = "web_description";
                public static final String WEB_THUMBNAIL_PATH = "thumbnail_path";
                public static final String WEB_TITLE = "web_title";
                public static final String _ID = "_id";
                /**
                 * Stateless singleton; it exists only so the keys can be reached through an
                 * object.
                 */
                public static final Companion INSTANCE = new Companion();
            }
        }
    }

    public interface Reminder {
        public static final String ADDRESS = "address";
        /**
         * ALARM_DIRTY and ITEM_STATUS_DIRTY are "alarm_dirty" and "item_status_dirty", which
         * differ from the SyncFieldDirty strings "alarm" and "item_status"; one cannot stand in
         * for the other.
         */
        public static final String ALARM_DIRTY = "alarm_dirty";
        public static final String ALERT_TIME = "alert_time";
        public static final String ALERT_TYPE = "alert_type";
        /**
         * ALL_DAY shares "all_day" with Dates.ALL_DAY, but the start and end keys here carry an
         * all_day_ prefix, while Dates uses plain "start_time" and "end_time".
         */
        public static final String ALL_DAY = "all_day";
        public static final String ALL_DAY_END_TIME = "all_day_end_time";
        public static final String ALL_DAY_START_TIME = "all_day_start_time";
        public static final String ATTACHED_FILE_LIST = "attached_file_list";
        public static final String CARD_DATA_LIST = "card_data_list";
        public static final String COMPLETED_TIME = "completed_time";
        public static final String CREATED_TIME = "time_created";
        /**
         * The creator, modifier, server time and shared_item_id keys in this group repeat all
         * seven GroupShare keys with identical values.
         */
        public static final String CREATOR_ACCOUNT = "creator_account";
        public static final String CREATOR_NAME = "creator_name";
        public static final String DISMISSED_TIME = "time_dismissed";
        /**
         * The during_option_* keys, together with ADDRESS, LATITUDE, LONGITUDE, LOCALITY,
         * PLACE_OF_INTEREST, RADIUS and TRANSITION_TYPE, have the same strings as in
         * ConditionPreset.
         */
        public static final String DURING_OPTION_END_TIME = "during_option_end_time";
        public static final String DURING_OPTION_START_TIME = "during_option_start_time";
        public static final String EVENT_STATUS = "event_status";
        public static final String EVENT_TYPE = "event_type";
        public static final String FAVORITE = "favorite";
        /**
         * GROUP_ID and SPACE_ID have the same values as the SpaceCategory keys of the same names.
         */
        public static final String GROUP_ID = "group_id";
        public static final String GROUP_TYPE = "group_type";
        public static final String IS_DELETED = "is_deleted";
        public static final String IS_SYNCED = "is_synced";
        public static final String ITEM_COLOR = "item_color";
        public static final String ITEM_STATUS = "item_status";
        public static final String ITEM_STATUS_DIRTY = "item_status_dirty";
        public static final String LATITUDE = "latitude";
        public static final String LOCALITY = "locality";
        public static final String LONGITUDE = "longitude";
        public static final String MAIN_IMAGE_NAME = "main_image_name";
        public static final String MAIN_IMAGE_TYPE = "main_image_type";
        public static final String MODIFIED_TIME = "last_modified_time";
        public static final String MODIFIER_ACCOUNT = "modifier_account";
        public static final String MODIFIER_NAME = "modifier_name";
        public static final String NOTIFICATION_TIME = "notification_time";
        public static final String OCCASION_EVENT_TYPE = "occasion_event_type";
        /**
         * OCCASION_INFO1 to OCCASION_INFO3 have no underscore before the digit, and the values
         * follow the same spelling, for example "occasion_info1", unlike the RM14 APP_CARD_INFO_1
         * style.
         */
        public static final String OCCASION_INFO1 = "occasion_info1";
        public static final String OCCASION_INFO2 = "occasion_info2";
        public static final String OCCASION_INFO3 = "occasion_info3";
        public static final String OCCASION_KEY = "occasion_key";
        public static final String OCCASION_NAME = "occasion_name";
        public static final String OCCASION_TYPE = "occasion_type";
        public static final String PLACE_OF_INTEREST = "place_of_interest";
        public static final String RADIUS = "radius";
        public static final String REMIND_TIME = "remind_time";
        public static final String REPEAT_TYPE = "repeat_type";
        public static final String RRULE = "rrule";
        public static final String SERVER_CREATED_TIME = "server_created_time";
        public static final String SERVER_MODIFIED_TIME = "server_modified_time";
        public static final String SHARED_ITEM_ID = "shared_item_id";
        public static final String SNOOZE_TIME = "snooze_time";
        public static final String SPACE_ID = "space_id";
        public static final String TEXT_LIST = "text_list";
        public static final String TRANSITION_TYPE = "transition_type";
        public static final String UNIFIED_PROFILE_NAME = "unified_profile_name";
        public static final String UNIFIED_PROFILE_TYPE = "unified_profile_type";
        /**
         * UPDATED_TIME is camelCase "updatedTime" and distinct from MODIFIED_TIME
         * "last_modified_time"; SyncItem keeps both, as mUpdatedTime and mModifiedTime.
         */
        public static final String UPDATED_TIME = "updatedTime";
        public static final String UUID = "uuid";
        public static final String _ID = "_id";

        Companion COMPANION = Companion.INSTANCE;

        /**
         * Mirrors the top-level Reminder key for key. For example, Reminder.UUID and
         * Reminder.Companion.UUID must both remain "uuid" to keep agreeing with SyncItem's
         * serialized name.
         */
        public static final class Companion {
            public static final String ADDRESS = "address";
            public static final String ALARM_DIRTY = "alarm_dirty";
            public static final String ALERT_TIME = "alert_time";
            public static final String ALERT_TYPE = "alert_type";
            public static final String ALL_DAY = "all_day";
            public static final String ALL_DAY_END_TIME = "all_day_end_time";
            public static final String ALL_DAY_START_TIME = "all_day_start_time";
            public static final String ATTACHED_FILE_LIST = "attached_file_list";
            public static final String CARD_DATA_LIST = "card_data_list";
            public static final String COMPLETED_TIME = "completed_time";
            public static final String CREATED_TIME = "time_created";
            public static final String CREATOR_ACCOUNT = "creator_account";
            public static final String CREATOR_NAME = "creator_name";
            public static final String DISMISSED_TIME = "time_dismissed";
            public static final String DURING_OPTION_END_TIME = "during_option_end_time";
            public static final String DURING_OPTION_START_TIME = "during_option_start_time";
            public static final String EVENT_STATUS = "event_status";
            public static final String EVENT_TYPE = "event_type";
            public static final String FAVORITE = "favorite";
            public static final String GROUP_ID = "group_id";
            public static final String GROUP_TYPE = "group_type";
            public static final String IS_DELETED = "is_deleted";
            public static final String IS_SYNCED = "is_synced";
            public static final String ITEM_COLOR = "item_color";
            public static final String ITEM_STATUS = "item_status";
            public static final String ITEM_STATUS_DIRTY = "item_status_dirty";
            public static final String LATITUDE = "latitude";
            public static final String LOCALITY = "locality";
            public static final String LONGITUDE = "longitude";
            public static final String MAIN_IMAGE_NAME = "main_image_name";
            public static final String MAIN_IMAGE_TYPE = "main_image_type";
            public static final String MODIFIED_TIME = "last_modified_time";
            public static final String MODIFIER_ACCOUNT = "modifier_account";
            public static final String MODIFIER_NAME = "modifier_name";
            public static final String NOTIFICATION_TIME = "notification_time";
            public static final String OCCASION_EVENT_TYPE = "occasion_event_type";
            public static final String OCCASION_INFO1 = "occasion_info1";
            public static final String OCCASION_INFO2 = "occasion_info2";
            public static final String OCCASION_INFO3 = "occasion_info3";
            public static final String OCCASION_KEY = "occasion_key";
            public static final String OCCASION_NAME = "occasion_name";
            public static final String OCCASION_TYPE = "occasion_type";
            public static final String PLACE_OF_INTEREST = "place_of_interest";
            public static final String RADIUS = "radius";
            public static final String REMIND_TIME = "remind_time";
            public static final String REPEAT_TYPE = "repeat_type";
            public static final String RRULE = "rrule";
            public static final String SERVER_CREATED_TIME = "server_created_time";
            public static final String SERVER_MODIFIED_TIME = "server_modified_time";
            public static final String SHARED_ITEM_ID = "shared_item_id";
            public static final String SNOOZE_TIME = "snooze_time";
            public static final String SPACE_ID = "space_id";
            public static final String TEXT_LIST = "text_list";
            public static final String TRANSITION_TYPE = "transition_type";
            public static final String UNIFIED_PROFILE_NAME = "unified_profile_name";
            public static final String UNIFIED_PROFILE_TYPE = "unified_profile_type";
            public static final String UPDATED_TIME = "updatedTime";
            public static final String UUID = "uuid";
            public static final String _ID = "_id";
            public static final Companion INSTANCE = new Companion();
        }
    }

    /**
     * Keys for a date range: start, end and an all-day flag. There is no _id key in this group.
     */
    public interface Dates {
        public static final String ALL_DAY = "all_day";
        public static final String END_TIME = "end_time";
        public static final String START_TIME = "start_time";

        Companion COMPANION = Companion.INSTANCE;

        public static final class Companion {
            public static final String ALL_DAY = "all_day";
            public static final String END_TIME = "end_time";
            public static final String START_TIME = "start_time";
            public static final Companion INSTANCE = new Companion();
        }
    }

    /**
     * DUE_DATE's value "due_date" equals SyncFieldDirty.DUE_DATE, and TIME_ZONE's value is written
     * as the single word "timezone".
     */
    public interface DueDate {
        public static final String DUE_DATE = "due_date";
        public static final String TIME_ZONE = "timezone";

        Companion COMPANION = Companion.INSTANCE;

        public static final class Companion {
            public static final String DUE_DATE = "due_date";
            public static final String TIME_ZONE = "timezone";
            public static final Companion INSTANCE = new Companion();
        }
    }

    /**
     * Names two identifiers, "_id" and "reminder_uuid". The latter differs from the reminder's own
     * "uuid" key, so a lookup by Reminder.UUID will not find it.
     */
    public interface BaseId {
        public static final String REMINDER_UUID = "reminder_uuid";
        public static final String _ID = "_id";
        Companion COMPANION = Companion.INSTANCE;

        public static final class Companion {
            public static final String REMINDER_UUID = "reminder_uuid";
            public static final String _ID = "_id";
            public static final Companion INSTANCE = new Companion();
        }
    }

    /**
     * Keys for search-history entries. Apart from _ID, all values equal the RM14.LocationHistory
     * keys of the same names.
     */
    public interface SearchHistory {
        public static final String KEYWORD = "keyword";
        public static final String TYPE = "type";
        public static final String UPDATE_TIME = "update_time";
        public static final String _ID = "_id";

        Companion COMPANION = Companion.INSTANCE;

        public static final class Companion {
            public static final String KEYWORD = "keyword";
            public static final String TYPE = "type";
            public static final String UPDATE_TIME = "update_time";
            public static final String _ID = "_id";
            public static final Companion INSTANCE = new Companion();
        }
    }

    /**
     * Keys for card-data entries, with five generic slots DATA_1 to DATA_5 whose values are
     * "data1" to "data5", without an underscore.
     */
    public interface CardData {
        public static final String CARD_TYPE = "app_card_type";
        public static final String DATA_1 = "data1";
        public static final String DATA_2 = "data2";
        public static final String DATA_3 = "data3";
        public static final String DATA_4 = "data4";
        public static final String DATA_5 = "data5";
        public static final String GRAPH_EXTERNAL_ID = "graph_external_id";
        public static final String GRAPH_LINKED_RESOURCE_ID = "graph_linked_resource_id";
        /**
         * IMAGE_BASE64 shares "image_base64" with AttachedFile.IMAGE_BASE64, and IS_DELETED shares
         * "is_deleted" with Reminder.IS_DELETED and SyncItem's mDeleted.
         */
        public static final String IMAGE_BASE64 = "image_base64";
        public static final String IS_DELETED = "is_deleted";
        Companion COMPANION = Companion.INSTANCE;

        public static final class Companion {
            public static final String CARD_TYPE = "app_card_type";
            public static final String DATA_1 = "data1";
            public static final String DATA_2 = "data2";
            public static final String DATA_3 = "data3";
            public static final String DATA_4 = "data4";
            public static final String DATA_5 = "data5";
            public static final String GRAPH_EXTERNAL_ID = "graph_external_id";
            public static final String GRAPH_LINKED_RESOURCE_ID = "graph_linked_resource_id";
            public static final String IMAGE_BASE64 = "image_base64";
            public static final String IS_DELETED = "is_deleted";
            public static final Companion INSTANCE = new Companion();
        }
    }

    /**
     * Keys for space categories. INDEX maps to "order_index" as in ConditionPreset, and
     * MEMBERS_COUNT is camelCase "membersCount" among snake_case values.
     */
    public interface SpaceCategory {
        public static final String CATEGORY_COLOR = "category_color";
        /**
         * COLOR and CATEGORY_COLOR are two distinct keys, "color" and "category_color", so they
         * are read separately.
         */
        public static final String COLOR = "color";
        public static final String CONTENTS_UPDATE_TIME = "contents_update_time";
        public static final String EXTRA_INFO = "extra_info";
        public static final String GROUP_ID = "group_id";
        public static final String INDEX = "order_index";
        public static final String IS_OWNED_BY_ME = "is_owned_by_me";
        public static final String MEMBERS_COUNT = "membersCount";
        public static final String NAME = "name";
        public static final String SPACE_ID = "space_id";
        public static final String STATUS = "status";
        public static final String TYPE = "type";
        public static final String VISIBLE = "visible";
        public static final String _ID = "_id";
        Companion COMPANION = Companion.INSTANCE;

        public static final class Companion {
            public static final String CATEGORY_COLOR = "category_color";
            public static final String COLOR = "color";
            public static final String CONTENTS_UPDATE_TIME = "contents_update_time";
            public static final String EXTRA_INFO = "extra_info";
            public static final String GROUP_ID = "group_id";
            public static final String INDEX = "order_index";
            public static final String IS_OWNED_BY_ME = "is_owned_by_me";
            public static final String MEMBERS_COUNT = "membersCount";
            public static final String NAME = "name";
            public static final String SPACE_ID = "space_id";
            public static final String STATUS = "status";
            public static final String TYPE = "type";
            public static final String VISIBLE = "visible";
            public static final String _ID = "_id";
            public static final Companion INSTANCE = new Companion();
        }
    }

    /**
     * Keys for the creator and last modifier of a shared item and its server times; each string
     * also appears in the top-level Reminder.
     */
    public interface GroupShare {
        public static final String CREATOR_ACCOUNT = "creator_account";
        public static final String CREATOR_NAME = "creator_name";
        public static final String MODIFIER_ACCOUNT = "modifier_account";
        public static final String MODIFIER_NAME = "modifier_name";
        public static final String SERVER_CREATED_TIME = "server_created_time";
        public static final String SERVER_MODIFIED_TIME = "server_modified_time";
        public static final String SHARED_ITEM_ID = "shared_item_id";

        Companion COMPANION = Companion.INSTANCE;

        public static final class Companion {
            public static final String CREATOR_ACCOUNT = "creator_account";
            public static final String CREATOR_NAME = "creator_name";
            public static final String MODIFIER_ACCOUNT = "modifier_account";
            public static final String MODIFIER_NAME = "modifier_name";
            public static final String SERVER_CREATED_TIME = "server_created_time";
            public static final String SERVER_MODIFIED_TIME = "server_modified_time";
            public static final String SHARED_ITEM_ID = "shared_item_id";
            public static final Companion INSTANCE = new Companion();
        }
    }

    /**
     * Keys for a text entry, all camelCase: "contentsType", "isChecked" and "text". TEXT has the
     * same value as RM14.Reminder.TEXT.
     */
    public interface Text {
        public static final String CONTENTS_TYPE = "contentsType";
        public static final String IS_CHECKED = "isChecked";
        public static final String TEXT = "text";
        Companion COMPANION = Companion.INSTANCE;

        public static final class Companion {
            public static final String CONTENTS_TYPE = "contentsType";
            public static final String IS_CHECKED = "isChecked";
            public static final String TEXT = "text";
            public static final Companion INSTANCE = new Companion();
        }
    }

    /**
     * Keys for attached files in the top-level model, with separate cloud and local positions and
     * resize fields. ORIGINAL_IMAGE_PATH has the same value as in RM14.AttachedFile.
     */
    public interface AttachedFile {
        public static final String CLOUD_POSITION = "cloud_position";
        public static final String IMAGE_BASE64 = "image_base64";
        public static final String IS_RESIZED = "is_resized";
        public static final String LOCAL_POSITION = "local_position";
        public static final String ORIGINAL_IMAGE_PATH = "original_image_path";
        public static final String RESIZE_IMAGE_HASH = "resize_image_hash";

        Companion COMPANION = Companion.INSTANCE;

        public static final class Companion {
            public static final String CLOUD_POSITION = "cloud_position";
            public static final String IMAGE_BASE64 = "image_base64";
            public static final String IS_RESIZED = "is_resized";
            public static final String LOCAL_POSITION = "local_position";
            public static final String ORIGINAL_IMAGE_PATH = "original_image_path";
            public static final String RESIZE_IMAGE_HASH = "resize_image_hash";
            public static final Companion INSTANCE = new Companion();
        }
    }

    /**
     * Keys for condition presets. Most repeat the location and during-option keys of the top-level
     * Reminder, and PRESET_TYPE, PLACE_KEY, PLACE_CATEGORY, CHECKED and TIME appear in no other
     * group.
     */
    public interface ConditionPreset {
        public static final String ADDRESS = "address";
        public static final String CHECKED = "checked";
        public static final String DURING_OPTION_END_TIME = "during_option_end_time";
        public static final String DURING_OPTION_START_TIME = "during_option_start_time";
        public static final String INDEX = "order_index";
        public static final String LATITUDE = "latitude";
        public static final String LOCALITY = "locality";
        public static final String LONGITUDE = "longitude";
        public static final String PLACE_CATEGORY = "place_category";
        public static final String PLACE_KEY = "place_key";
        public static final String PLACE_OF_INTEREST = "place_of_interest";
        public static final String PRESET_TYPE = "preset_type";
        public static final String RADIUS = "radius";
        public static final String TIME = "time";
        public static final String TRANSITION_TYPE = "transition_type";
        public static final String _ID = "_id";

        Companion COMPANION = Companion.INSTANCE;

        public static final class Companion {
            public static final String ADDRESS = "address";
            public static final String CHECKED = "checked";
            public static final String DURING_OPTION_END_TIME = "during_option_end_time";
            public static final String DURING_OPTION_START_TIME = "during_option_start_time";
            public static final String INDEX = "order_index";
            public static final String LATITUDE = "latitude";
            public static final String LOCALITY = "locality";
            public static final String LONGITUDE = "longitude";
            public static final String PLACE_CATEGORY = "place_category";
            public static final String PLACE_KEY = "place_key";
            public static final String PLACE_OF_INTEREST = "place_of_interest";
            public static final String PRESET_TYPE = "preset_type";
            public static final String RADIUS = "radius";
            public static final String TIME = "time";
            public static final String TRANSITION_TYPE = "transition_type";
            public static final String _ID = "_id";
            public static final Companion INSTANCE = new Companion();
        }
    }

    /**
     * Nine field names. ITEM_COLOR, ITEM_STATUS and DUE_DATE equal column keys in other groups,
     * while ALARM, APP_CARD, ATTACHED_FILE, CONTENTS_TEXT, CONTENTS_TITLE and WEB_CARD appear
     * nowhere else.
     */
    public interface SyncFieldDirty {
        public static final String ALARM = "alarm";
        public static final String APP_CARD = "app_card";
        public static final String ATTACHED_FILE = "attached_file";
        public static final String CONTENTS_TEXT = "contents_text";
        public static final String CONTENTS_TITLE = "contents_title";
        public static final String DUE_DATE = "due_date";
        public static final String ITEM_COLOR = "item_color";
        public static final String ITEM_STATUS = "item_status";
        public static final String WEB_CARD = "web_card";

        Companion COMPANION = Companion.INSTANCE;

        /**
         * Like every Companion here, it must list the same nine values as the interface above it.
         */
        public static final class Companion {
            public static final String ALARM = "alarm";
            public static final String APP_CARD = "app_card";
            public static final String ATTACHED_FILE = "attached_file";
            public static final String CONTENTS_TEXT = "contents_text";
            public static final String CONTENTS_TITLE = "contents_title";
            public static final String DUE_DATE = "due_date";
            public static final String ITEM_COLOR = "item_color";
            public static final String ITEM_STATUS = "item_status";
            public static final String WEB_CARD = "web_card";
            /**
             * Last singleton of its kind; it is created on first use of Companion and holds no
             * state.
             */
            public static final Companion INSTANCE = new Companion();
        }
    }
}
