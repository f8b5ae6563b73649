/*
 * Builds the reply listing the phone's spaces and categories for the watch. Each SpaceCategory
 * passed in at construction becomes one JSON object, except the ones the type filter skips. The
 * reply ID comes from transferMessageId on the received ID, so "reminder-space-category-req" is
 * answered with "reminder-space-category-rsp".
 */
package com.samsung.android.app.reminder.gear.tizen.data.model

import app.data.ConnectionInfo
import app.log2.Logger2
import com.samsung.android.app.reminder.model.type.SpaceCategory
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class SpaceCategoryBundle(connectionInfo: ConnectionInfo, spaceCategoryList: List<SpaceCategory>) : GearBaseBundle() {
    companion object {
        const val TAG = "Gear-SpaceCategoryBundle"
    }

    private val mSpaceCategoryList: List<SpaceCategory> = spaceCategoryList

    init {
        super.messageId = connectionInfo.receivedMessageId
    }

    /**
     * @function [fromJSON] not implemented
     */
    @Throws(JSONException::class)
    override fun fromJSON(json: Any?) {
        // Do nothing
    }

    @Throws(JSONException::class)
    override fun toJSON(): Any {
        val jObj = JSONObject()
        // This sits outside the try, so a null message ID throws instead of being logged.
        jObj.put("msgId", transferMessageId(messageId!!))
        try {
            val jSpaceCategoryList = JSONArray()
            for (data in mSpaceCategoryList) {
                // Entries of type 0 are sent only when their spaceId is "LOCAL_SPACE". All other
                // types are sent whatever their id.
                if (data.type == 0 && data.spaceId != "LOCAL_SPACE") {
                    Logger2.logDebug(TAG, "Skip spaceId: " + data.spaceId)
                    continue
                }
                jSpaceCategoryList.put(extractSpaceCategory(data))
            }
            // With nothing to send, the key is omitted rather than sent as an empty array.
            if (jSpaceCategoryList.length() > 0) {
                jObj.put("space_category_list", jSpaceCategoryList)
            }
        } catch (e: JSONException) {
            // The list is attached only after the loop, so a failed put on any entry leaves a
            // reply holding msgId alone.
            Logger2.logError(TAG, "JSON parsing fail - toJSON: e:$e")
        }
        return jObj
    }

    /**
     * @function [extractSpaceCategory] extract spaceCategory Information
     */
    @Throws(JSONException::class)
    private fun extractSpaceCategory(spaceCategory: SpaceCategory): JSONObject {
        val jSpaceCategory = JSONObject()
        jSpaceCategory.put("space_id", spaceCategory.spaceId)
        jSpaceCategory.put("group_id", spaceCategory.groupId)
        jSpaceCategory.put("space_type", spaceCategory.type)
        jSpaceCategory.put("space_name", spaceCategory.name)
        jSpaceCategory.put("space_color", spaceCategory.color)
        jSpaceCategory.put("space_visible", spaceCategory.visible)
        jSpaceCategory.put("space_contents_update_time", spaceCategory.contentsUpdateTime)
        jSpaceCategory.put("space_is_owned_by_me", spaceCategory.isOwnedByMe)
        jSpaceCategory.put("space_members_count", spaceCategory.membersCount)
        jSpaceCategory.put("space_status", spaceCategory.status)
        return jSpaceCategory
    }
}
