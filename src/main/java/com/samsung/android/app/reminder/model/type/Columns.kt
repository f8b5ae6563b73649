/*
 * Holds string keys that other code refers to by name. They are grouped into nested interfaces,
 * and each interface's companion object holds `const val` strings, so a caller writes a path such
 * as Columns.Reminder.TITLE. Nothing here runs or keeps state. Kotlin inlines each constant at
 * every use site, so a changed value reaches only code that is recompiled against it. Many groups
 * repeat a string under the same or another constant name, and a name does not always match its
 * value, so compare values, not names, when matching keys across groups.
 */
package com.samsung.android.app.reminder.model.type


/**
 * Declared as an object only to serve as a namespace. It has no members besides the nested
 * interfaces, and none of them is implemented here; they exist only to hold their companion
 * constants.
 */
object Columns {
    /**
     * AlarmPreNotify declares the same two strings under the same two names, so the pairs match
     * only while both groups are edited together.
     */
    interface BaseId {
        companion object {
            const val _ID = "_id"
            const val REMINDER_UUID = "reminder_uuid"
        }
    }

    /**
     * Latitude, longitude, radius, place_of_interest, address, locality, transition_type and the
     * during-option start and end times use the same strings as AlarmPlace. A map keyed by these
     * names can therefore be read with either group's constants.
     */
    interface ConditionPreset {
        companion object {
            const val _ID = "_id"
            const val PLACE_KEY = "place_key"
            const val PRESET_TYPE = "preset_type"
            const val TIME = "time"
            const val PLACE_CATEGORY = "place_category"
            const val PLACE_OF_INTEREST = "place_of_interest"
            const val RADIUS = "radius"
            const val LATITUDE = "latitude"
            const val LONGITUDE = "longitude"
            const val ADDRESS = "address"
            const val LOCALITY = "locality"
            const val TRANSITION_TYPE = "transition_type"
            const val DURING_OPTION_START_TIME = "during_option_start_time"
            const val DURING_OPTION_END_TIME = "during_option_end_time"
            /**
             * The constant is named INDEX but its value is "order_index", and SpaceCategory.INDEX
             * has the same value. A lookup using the literal "index" matches neither.
             */
            const val INDEX = "order_index"
            const val CHECKED = "checked"
        }
    }

    /**
     * Most values here are snake_case, but MEMBERS_COUNT is "membersCount". These keys cannot all
     * be produced from the constant names by one naming rule.
     */
    interface SpaceCategory {
        companion object {
            const val _ID = "_id"
            const val GROUP_ID = "group_id"
            const val SPACE_ID = "space_id"
            const val ICON_INDEX = "icon_index"
            const val VISIBLE = "visible"
            const val NAME = "name"
            const val PIN = "pin"
            const val INDEX = "order_index"

            const val COLOR = "color"
            const val CONTENTS_UPDATE_TIME = "contents_update_time"
            const val MEMBERS_COUNT = "membersCount"

            const val IS_OWNED_BY_ME = "is_owned_by_me"

            const val CATEGORY_COLOR = "category_color"
            const val STATUS = "status"
            const val TYPE = "type"
            const val EXTRA_INFO = "extra_info"
            /**
             * In this group MODIFIED_TIME is "mod_timestamp", while Reminder.MODIFIED_TIME and
             * RM14.Reminder.MODIFIED_TIME are "last_modified_time". The same constant name gives
             * different keys depending on the group it is read from.
             */
            const val MODIFIED_TIME = "mod_timestamp"

            /**
             * These three cloud flags have the same strings as the matching members of Reminder
             * and RM14.Reminder.
             */
            const val IS_CLOUD_SYNCED = "is_cloud_synced"
            const val IS_DIRTY_FOR_CLOUD = "is_dirty_for_cloud"
            const val IS_DELETED_FOR_CLOUD = "is_deleted_for_cloud"
        }
    }

    /**
     * Holds its own Reminder, AttachedFile, LocationHistory and AlarmEvent groups, apart from the
     * top-level groups with the same names. Qualify paths with care, because Columns.Reminder and
     * Columns.RM14.Reminder are different interfaces with different members.
     */
    interface RM14 {
        /**
         * Has keys that the top-level Reminder lacks, such as action1 to action3, the app-card and
         * web fields, text and notification_time. It shares others with it by identical value, for
         * example uuid, title, item_status and time_created.
         */
        interface Reminder {
            companion object {
                const val _ID = "_id"
                const val UUID = "uuid"
                const val CLOUD_UUID = "cloud_uuid"
                const val PACKAGE_NAME = "package_name"
                const val ICON = "icon"
                const val EVENT_TYPE = "event_type"
                const val EVENT_STATUS = "event_status"
                const val ITEM_STATUS = "item_status"
                const val ITEM_COLOR = "item_color"
                const val ACTION1 = "action1"
                const val ACTION2 = "action2"
                const val ACTION3 = "action3"
                const val TEXT = "text"
                const val TITLE = "title"
                const val PLAIN_TEXT = "plainText"
                const val WEB_TITLE = "web_title"
                const val WEB_DESCRIPTION = "web_description"
                const val WEB_THUMBNAIL_PATH = "thumbnail_path"
                const val URL = "url"
                const val UTTERANCE = "utterance"
                const val LIST_ITEM_THUMB_PATH = "list_item_thumb_path"
                const val CREATED_TIME = "time_created"
                const val MODIFIED_TIME = "last_modified_time"
                const val SNOOZE_TIME = "snooze_time"
                const val DISMISSED_TIME = "time_dismissed"
                const val TIME_TO_ALARM = "time_to_alarm"
                const val APP_CARD_TYPE = "app_card_type"
                const val APP_CARD_INFO_1 = "app_card_info_1"
                const val APP_CARD_INFO_2 = "app_card_info_2"
                const val APP_CARD_INFO_3 = "app_card_info_3"
                const val APP_CARD_CONTENT_INTENT = "app_card_content_intent"
                const val HAS_ATTACHED_FILE = "has_attached_file"
                const val HAS_CHECKBOX = "has_checkbox"
                const val CONTENT_TIME_STAMP = "content_time_stamp"
                const val CLOUD_SYNCED_ACCOUNT = "cloud_synced_account"
                const val NOTIFICATION_TIME = "notification_time"
                const val IS_CLOUD_SYNCED = "is_cloud_synced"
                const val IS_GEAR_SYNCED = "is_gear_synced"
                const val IS_DIRTY_FOR_CLOUD = "is_dirty_for_cloud"
                const val IS_DIRTY_FOR_GEAR = "is_dirty_for_gear"
                const val IS_DELETED_FOR_CLOUD = "is_deleted_for_cloud"
                const val IS_DELETED_FOR_GEAR = "is_deleted_for_gear"
            }
        }

        interface AttachedFile {
            companion object {
                /**
                 * Here the identifier constant is named ID instead of _ID, though its value is
                 * still "_id". Code written against _ID will not compile against this group.
                 */
                const val ID = "_id"
                const val REMINDER_ID = "reminder_id"
                const val ORIGINAL_IMAGE_PATH = "original_image_path"
            }
        }

        /**
         * TYPE, KEYWORD and UPDATE_TIME have the same values as in SearchHistory. The remaining
         * members match the location strings used by AlarmPlace.
         */
        interface LocationHistory {
            companion object {
                const val TYPE = "type"
                const val KEYWORD = "keyword"
                const val UPDATE_TIME = "update_time"
                const val ADDRESS = "address"
                const val LOCALITY = "locality"
                const val LATITUDE = "latitude"
                const val LONGITUDE = "longitude"
            }
        }

        /**
         * TPO_TYPE, WEEKDAYS_TO_REPEAT and REMIND_TIME repeat the values in the top-level
         * AlarmTime, and REPEAT_TYPE matches Alarm.REPEAT_TYPE.
         */
        interface AlarmEvent {
            companion object {
                const val TPO_TYPE = "tpo_type"
                const val REPEAT_TYPE = "repeat_type"
                const val WEEKDAYS_TO_REPEAT = "repeat_weekdays"
                const val REMIND_TIME = "remind_time"
                const val REMINDER_ID = "reminder_id"
            }
        }
    }

    interface SearchHistory {
        companion object {
            const val _ID = "_id"
            const val TYPE = "type"
            const val UPDATE_TIME = "update_time"
            const val KEYWORD = "keyword"
        }
    }

    /**
     * The largest group. Its sync-flag strings are also spelled out in SpaceCategory and
     * RM14.Reminder, and its graph strings in Contents, so renaming any such value means editing
     * every group that repeats it.
     */
    interface Reminder {
        companion object {
            const val _ID = "_id"
            const val UUID = "uuid"
            const val CLOUD_UUID = "cloud_uuid"
            const val GROUP_ID = "group_id"
            const val SPACE_ID = "space_id"
            const val GROUP_TYPE = "group_type"
            const val EVENT_TYPE = "event_type"
            const val TYPE = "type"
            const val TITLE = "title"
            const val CALENDAR_UUID = "calendar_uuid"
            const val FAVORITE = "favorite"
            const val ITEM_STATUS = "item_status"
            const val ITEM_COLOR = "item_color"
            const val CONTENT_URI = "content_uri"
            const val CREATED_TIME = "time_created"
            const val COMPLETED_TIME = "completed_time"
            const val MODIFIED_TIME = "last_modified_time"
            const val ICON = "icon"
            /**
             * LIST_WEIGHT is "weight", the same value as SyncDirtyField.LIST_WEIGHT.
             */
            const val LIST_WEIGHT = "weight"
            const val SEARCH_TITLE = "search_title"

            const val MAIN_IMAGE_NAME = "main_image_name"
            const val MAIN_IMAGE_TYPE = "main_image_type"

            const val CLOUD_SYNCED_ACCOUNT = "cloud_synced_account"
            const val IS_CLOUD_SYNCED = "is_cloud_synced"
            const val IS_DIRTY_FOR_CLOUD = "is_dirty_for_cloud"
            const val IS_DIRTY_FOR_GEAR = "is_dirty_for_gear"
            const val IS_DELETED_FOR_CLOUD = "is_deleted_for_cloud"
            const val IS_DELETED_FOR_GEAR = "is_deleted_for_gear"
            const val IS_GEAR_SYNCED = "is_gear_synced"

            // Graph
            const val GRAPH_UUID = "graph_uuid"
            const val IS_GRAPH_SYNCED = "is_graph_synced"
            const val IS_DIRTY_FOR_GRAPH = "is_dirty_for_graph"
            const val IS_DELETED_FOR_GRAPH = "is_deleted_for_graph"
            // Group share
            const val IS_DIRTY_FOR_GROUP_SHARE = "is_dirty_for_group_share"
            const val IS_DELETED_FOR_GROUP_SHARE = "is_deleted_for_group_share"
        }
    }


    /**
     * DUE_DATE has the same value as SyncDirtyField.DUE_DATE.
     */
    interface DueDate {
        companion object {
            const val DUE_DATE = "due_date"
            const val TIME_ZONE = "timezone"
        }
    }

    /**
     * Shares only ORIGINAL_IMAGE_PATH with RM14.AttachedFile. That group has an id and a reminder
     * id, while this one has resize and position keys.
     */
    interface AttachedFile {
        companion object {
            const val ORIGINAL_IMAGE_PATH = "original_image_path"
            const val IS_RESIZED = "is_resized"
            const val LOCAL_POSITION = "local_position"
            const val CLOUD_POSITION = "cloud_position"
            const val RESIZE_IMAGE_HASH = "resize_image_hash"
        }
    }

    /**
     * The during-option start and end keys use the same strings as ConditionPreset and AlarmPlace.
     */
    interface AlarmOccasion {
        companion object {
            const val OCCASION_KEY = "occasion_key"
            const val OCCASION_TYPE = "occasion_type"
            const val OCCASION_NAME = "occasion_name"
            const val OCCASION_INFO1 = "occasion_info1"
            const val OCCASION_INFO2 = "occasion_info2"
            const val OCCASION_INFO3 = "occasion_info3"
            const val DURING_OPTION_START_TIME = "during_option_start_time"
            const val DURING_OPTION_END_TIME = "during_option_end_time"
            const val OCCASION_EVENT_TYPE = "occasion_event_type"
            const val OCCASION_EVENT_INFO1 = "occasion_event_info1"
            const val OCCASION_EVENT_INFO2 = "occasion_event_info2"
            const val OCCASION_EVENT_REPEAT_TYPE = "occasion_event_repeat_type"
        }
    }

    /**
     * The space-prefixed keys mirror SpaceCategory's is_owned_by_me, type, name, pin,
     * membersCount, icon_index and color under new strings. All are snake_case, so for example
     * SPACE_MEMBERS_COUNT is "space_members_count", not a prefixed "membersCount".
     */
    interface Trash {
        companion object {
            const val RELATED_UUID = "related_uuid"
            const val TRASH_TYPE = "trash_type"
            const val DELETED_FROM = "deleted_from"
            const val TRASH_INSERTED_TIME = "inserted_time"

            const val SPACE_IS_OWNED_BY_ME = "space_is_owned_by_me"
            const val SPACE_TYPE = "space_type"
            const val SPACE_NAME = "space_name"
            const val SPACE_PIN = "space_pin"
            const val SPACE_MEMBERS_COUNT = "space_members_count"
            const val SPACE_ICON_INDEX = "space_icon_index"
            const val SPACE_COLOR = "space_color"
        }
    }

    interface Contents {
        companion object {
            /**
             * CONTENTS_TYPE and CONTENTS_TYPE_V2 are distinct keys, so both can appear together.
             * Like IS_CHECKED, they use camelCase values while the rest of the group is
             * snake_case.
             */
            const val CONTENTS_TYPE = "contentsType"
            const val CONTENTS_TYPE_V2 = "contentsTypeV2"
            const val EXTRA_INFO = "extra_info"
            const val IS_CHECKED = "isChecked"
            const val TEXT = "text"
            /**
             * These four graph keys are the same strings as the graph members of Reminder.
             */
            const val GRAPH_UUID = "graph_uuid"
            const val IS_GRAPH_SYNCED = "is_graph_synced"
            const val IS_DIRTY_FOR_GRAPH = "is_dirty_for_graph"
            const val IS_DELETED_FOR_GRAPH = "is_deleted_for_graph"
        }
    }

    interface Dates {
        companion object {
            const val START_TIME = "start_time"
            const val END_TIME = "end_time"
            const val NEXT_START_TIME = "next_start_time"
            const val NEXT_END_TIME = "next_end_time"
            const val ALL_DAY = "all_day"
            const val RRULE = "rrule"
            const val NOTIFY_TYPE = "notify_type"
            const val EVENT_STATUS = "event_status"
            const val NOTIFICATION_TIME = "notification_time"
            const val SNOOZE_TIME = "snooze_time"
            const val DISMISSED_TIME = "time_dismissed"
            /**
             * Named PRE_NOTIFY_INFO but valued "extra". AlarmTime.PRE_NOTIFY_INFO has the same
             * value, so a consumer reading "extra" cannot tell from the key which group it came
             * from.
             */
            const val PRE_NOTIFY_INFO = "extra"
        }
    }

    /**
     * RRULE and PRE_NOTIFY_INFO have the same values as in Dates.
     */
    interface AlarmTime {
        companion object {
            const val ALERT_TIME = "alert_time"
            const val TPO_TYPE = "tpo_type"
            const val WEEKDAYS_TO_REPEAT = "repeat_weekdays"
            const val RRULE = "rrule"
            const val REMIND_TIME = "remind_time"
            const val PRE_NOTIFY_INFO = "extra"
        }
    }

    interface Alarm {
        companion object {
            const val ALERT_TYPE = "alert_type"
            const val REPEAT_TYPE = "repeat_type"
            /**
             * The annotation makes the compiler warn at each Kotlin use of SOUND_TYPE. The
             * constant still compiles and keeps its value.
             */
            @Deprecated("")
            const val SOUND_TYPE = "sound_type"
            const val NOTIFY_TYPE = "notify_type"
            const val EVENT_STATUS = "event_status"
            const val NOTIFICATION_TIME = "notification_time"
            const val SNOOZE_TIME = "snooze_time"
            const val DISMISSED_TIME = "time_dismissed"
        }
    }

    interface AlarmPlace {
        companion object {
            const val GEOFENCE_ID = "geofence_id"
            const val PLACE_OF_INTEREST = "place_of_interest"
            const val RADIUS = "radius"
            const val LATITUDE = "latitude"
            const val LONGITUDE = "longitude"
            const val UNIFIED_PROFILE_TYPE = "unified_profile_type"
            const val UNIFIED_PROFILE_NAME = "unified_profile_name"
            const val ADDRESS = "address"
            const val LOCALITY = "locality"
            const val TRANSITION_TYPE = "transition_type"
            /**
             * A separate key from TRANSITION_TYPE, so one record can hold both a current and a
             * previous transition value.
             */
            const val PREV_TRANSITION_TYPE = "prev_transition_type"
            const val DURING_OPTION_START_TIME = "during_option_start_time"
            const val DURING_OPTION_END_TIME = "during_option_end_time"
        }
    }

    /**
     * _ID and REMINDER_UUID repeat BaseId. NOTIFICATION_TIME and DISMISSED_TIME use the same
     * strings as in Alarm and Dates.
     */
    interface AlarmPreNotify {
        companion object {
            const val _ID = "_id"
            const val REMINDER_UUID = "reminder_uuid"
            const val ALERT_TIME = "alert_time"
            const val NOTIFICATION_TIME = "notification_time"
            const val DISMISSED_TIME = "time_dismissed"
            const val OFFSET_VALUE = "offset_value"
            const val OFFSET_UNIT = "offset_unit"
            const val STATUS = "status"
            const val EXACT_TIME = "exact_time"
        }
    }

    interface CardData {
        companion object {
            /**
             * The constant is named CARD_TYPE, but its value "app_card_type" equals
             * RM14.Reminder.APP_CARD_TYPE.
             */
            const val CARD_TYPE = "app_card_type"
            const val GRAPH_EXTERNAL_ID = "graph_external_id"
            const val GRAPH_LINKED_RESOURCE_ID = "graph_linked_resource_id"
            const val IS_DELETED = "is_deleted"
            /**
             * DATA_1 to DATA_5 are generic slots. Their strings say nothing about what each holds.
             */
            const val DATA_1 = "data1"
            const val DATA_2 = "data2"
            const val DATA_3 = "data3"
            const val DATA_4 = "data4"
            const val DATA_5 = "data5"
        }
    }

    /**
     * Server times and creator and modifier account/name pairs. Reminder carries the group-share
     * dirty and deleted flags separately.
     */
    interface GroupShare {
        companion object {
            const val SHARED_ITEM_ID = "shared_item_id"
            const val SERVER_CREATED_TIME = "server_created_time"
            const val SERVER_MODIFIED_TIME = "server_modified_time"
            const val CREATOR_ACCOUNT = "creator_account"
            const val CREATOR_NAME = "creator_name"
            const val MODIFIER_ACCOUNT = "modifier_account"
            const val MODIFIER_NAME = "modifier_name"
        }
    }

    /**
     * Some values equal keys in other groups: weight, favorite, item_status and item_color from
     * Reminder, and due_date from DueDate. The others, contents_title, contents_text, alarm,
     * attached_file, app_card and web_card, appear nowhere else in this object.
     */
    interface SyncDirtyField {
        companion object {
            const val CONTENTS_TITLE = "contents_title"
            const val CONTENTS_TEXT = "contents_text"
            const val ALARM = "alarm"
            const val LIST_WEIGHT = "weight"
            const val FAVORITE = "favorite"
            const val ITEM_STATUS = "item_status"
            const val ITEM_COLOR = "item_color"
            const val DUE_DATE = "due_date"
            const val ATTACHED_FILE = "attached_file"
            const val APP_CARD = "app_card"
            const val WEB_CARD = "web_card"

        }
    }

}
