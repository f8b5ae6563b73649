/*
 * Enumerates trash request types; two of the names match the bundle keys that ManageTrashProvider
 * fills.
 */
package com.samsung.android.app.reminder.ui.trash

class ManageTrash {

    public enum class RequestType {

        TRASH_INTERNAL_CAPACITY,
        TRASH_SDCARD_CAPACITY,
        TRASH_INTENT_ACTION,
        TRASH_ITEM_COUNT,
        TRASH_APP_DATA_CAPACITY

    }

}//end class ManageTrash
