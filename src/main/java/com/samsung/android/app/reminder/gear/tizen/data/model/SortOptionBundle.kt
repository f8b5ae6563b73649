/*
 * Builds the reply that tells the watch the phone's current list sort order, read from common
 * preferences. Incoming JSON is ignored.
 */
package com.samsung.android.app.reminder.gear.tizen.data.model

import android.content.Context
import app.data.ConnectionInfo
import app.sync.GarroVoUtils
import reminder.data.BooleanConverter
import org.json.JSONException
import org.json.JSONObject

class SortOptionBundle(private val context: Context, connectionInfo: ConnectionInfo) : GearBaseBundle() {
    init {
        super.messageId = connectionInfo.receivedMessageId
    }

    @Throws(JSONException::class)
    override fun fromJSON(jsonString: Any?) {
        // Do nothing
    }

    @Throws(JSONException::class)
    public override fun toJSON(): Any {
        val jObj = JSONObject()
        jObj.put("msgId", messageId)
        val pref = GarroVoUtils.getCommonPreferences(context)
        // A missing stored value defaults to 4. Stored types 2 and 3 are sent as 0 and 1. A value
        // the validity check rejects is also replaced by 4. Example: a stored 3 is sent as sort 1,
        // with no prev_sort.
        var currentSortType = pref.getInt("sortingType" + "", 4)
        currentSortType = when (currentSortType) {
            2 -> {
                0
            }
            3 -> {
                1
            }
            else -> currentSortType
        }
        if (!BooleanConverter.isValidSortingType(currentSortType)) {
            currentSortType = 4
        }
        jObj.put("sort", currentSortType)
        // Only types 4 and 5 carry the previous sort type, which falls back to 0 when missing or
        // invalid.
        if (currentSortType == 4 || currentSortType == 5) {
            var preSortType = pref.getInt("preSortingType" + "", 0)
            if (!BooleanConverter.isValidSortingType(preSortType)) {
                preSortType = 0
            }
            jObj.put("prev_sort", preSortType)
        }

        // The sorting sequence is only sent for the status sort type
        if (currentSortType == 5) {
            jObj.put("sorting_sequence", "1,6,3,4,2,7,5,0")
        }
        return jObj
    }
}
