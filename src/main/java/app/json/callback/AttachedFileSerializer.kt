/*
 * Turns a reminder's attached files into a JSON array under "attached_file" in the callback
 * object, one object per file in list order. A null or empty list returns early and adds no key.
 */
package app.json.callback

import com.samsung.android.app.reminder.model.type.Reminder
import org.json.JSONArray
import org.json.JSONObject

class AttachedFileSerializer : BaseJsonSerializer() {
    override fun onResult(item: Any, callback : JSONObject) {
        val reminder = item as Reminder
        val attachedFiles = reminder.attachedFileList
        if (attachedFiles == null || attachedFiles.isEmpty()) {
            return
        }
        val array = JSONArray()
        val iterator = attachedFiles.iterator()
        while (iterator.hasNext()) {
            val jsonObject = JSONObject()
            val attachedFile = iterator.next()
            putString("original_image_path", attachedFile.fileName, jsonObject)
            // A null isResized is written as true, and null cloud and local positions below are
            // written as 8.
            putBoolean(jsonObject, "is_resized", attachedFile.isResized, true)
            putString("resize_image_hash", attachedFile.resizeImageHash, jsonObject)
            putInt(jsonObject, "cloud_position", attachedFile.cloudPosition, 8)
            putInt(jsonObject, "local_position", attachedFile.localPosition, 8)
            array.put(jsonObject)
        }
        callback.put("attached_file", array)
    }
}
