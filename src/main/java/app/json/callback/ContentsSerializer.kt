/*
 * Builds the reminder's "contents" array, with one object per entry in iteration order, skipping
 * only repeated entries whose contentsType is 1. Null or empty contents add no key.
 */
package app.json.callback

import com.samsung.android.app.reminder.model.type.Reminder
import org.json.JSONArray
import org.json.JSONObject

class ContentsSerializer : BaseJsonSerializer() {
    override fun onResult(item: Any, callback: JSONObject) {
        val contents = (item as Reminder).contents
        if (contents == null || contents.isEmpty()) {
            return
        }
        val array = JSONArray()
        var typeOneSeen = false
        val iterator = contents.iterator()
        while (iterator.hasNext()) {
            val directive = iterator.next()
            // Only the first entry of contents type 1 is written.
            if (typeOneSeen && directive.contentsType == 1) {
                continue
            }
            val jsonObject = JSONObject()
            // The skip test uses contentsType, but the value written under the "contentsType" key
            // is legacyContentsType.
            putInt(jsonObject, "contentsType", directive.legacyContentsType, 0)
            putInt(jsonObject, "contentsTypeV2", directive.contentsTypeV2, 0)
            putString("text", directive.text, jsonObject)
            putBoolean(jsonObject, "isChecked", directive.isChecked, false)
            putInt(jsonObject, "is_deleted_for_graph", directive.deletedForGraph, 0)
            putInt(jsonObject, "is_graph_synced", directive.graphSynced, 0)
            putInt(jsonObject, "is_dirty_for_graph", directive.dirtyForGraph, 1)
            putString("extra_info", directive.extraInfo, jsonObject)
            array.put(jsonObject)
            // The flag is set only after the first type-1 entry has been added, so that entry
            // passes the check. For example, types 1, 2, 1, 3 write the first, second and fourth
            // entries.
            if (directive.contentsType == 1) {
                typeOneSeen = true
            }
        }
        callback.put("contents", array)
    }
}
