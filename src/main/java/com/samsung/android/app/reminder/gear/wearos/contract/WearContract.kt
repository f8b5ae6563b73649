/*
 * Gathers the string keys and codes used to pass wearable data inside an intent. The subject extra
 * names which kind of payload arrives and the request model JSON extra carries it. The nested
 * objects give the field keys for each kind of payload.
 */
package com.samsung.android.app.reminder.gear.wearos.contract

object WearContract {

    const val EXTRA_SUBJECT = "subject"
    const val EXTRA_REQUEST_MODEL_JSON = "request_model_json"
    const val WEAR_DATA_RECEIVED = "com.samsung.android.app.reminder.WEAR_DATA_RECEIVED"

    object Subject {
        const val ACTION = "action"
        const val ACTION_GROUP = "action_group"
        const val ACTION_REQUEST_GROUP_INVITATION = "action_request_group_invitation"
        const val ACTION_GROUP_DELETED = "action_group_deleted"
        const val ACTION_MEMBER_DELETED = "action_member_deleted"
        const val ACTION_SHARED_REMINDER = "action_shared_reminder"
        const val SETTING_ITEM = "setting_item"
        const val NOTIFICATION = "notification"
        const val REMINDER_ITEM = "reminder_item_change"
        const val SYNC_OPERATION = "sync_operation"
        const val SPACE_ITEM = "space_item_change"
    }

    /**
     * These are the same strings as the SerializedName values of ActionRequestModel, so a map
     * keyed by them lines up with that model's JSON.
     */
    object ActionItemKey {
        const val UUID_LIST = "uuidList"
        const val TYPE = "type"
        const val ACTION_TIME = "action_time"
        const val DATA = "data"
        const val SNOOZE_TIME = "snooze_time"
    }

    object GroupShareItemKey {
        const val GROUP_ID = "group_id"
        const val GROUP_REQUESTER_NAME = "group_requester_name"
        const val GROUP_NAME = "group_name"
        const val GROUP_MEMBER_NAME = "group_member_name"
        const val GROUP_IS_MINE = "group_is_mine"
        /**
         * These are the response codes for GroupRequestModel.response. A model whose response is
         * never set reads as RESPONSE_DEFAULT, because 0 is that field's starting value.
         */
        const val RESPONSE_DEFAULT = 0
        const val RESPONSE_ACCEPTED = 1
        const val RESPONSE_DECLINED = 2
    }

    object NotificationItemKey {
        const val _ID = "_id"
        const val TITLE = "title"
        const val UUID = "uuid"
        const val NOTIFICATION_BODY = "notification_body"
        const val NOTIFICATION_TIME = "notification_time"
        const val GROUP_TYPE = "group_type"
        const val REPEAT_TYPE = "repeat_type"
        const val RRULE = "rrule"
        const val EVENT_STATUS = "event_status"
        const val EVENT_TYPE = "event_type"
        const val ALERT_TYPE = "alert_type"
    }
}
