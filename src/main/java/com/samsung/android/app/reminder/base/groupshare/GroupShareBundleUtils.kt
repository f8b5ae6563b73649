/*
 * Packs a shared space's fields into an Android Bundle and turns JSON text into plain Java
 * collections, so the meta data can travel as one Serializable value. createSpaceBundle writes the
 * scalar fields under fixed keys. It parses the meta data JSON through jsonObjectToMap and adds
 * the file list last. jsonObjectToMap and jsonArrayToList call each other recursively, so nested
 * objects become HashMaps and nested arrays become ArrayLists at every depth.
 */
package com.samsung.android.app.reminder.base.groupshare

import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object GroupShareBundleUtils {
    @JvmStatic
    fun createSpaceBundle(
        spaceId: String,
        itemId: String,
        title: String,
        memo: String,
        ownerId: String,
        createdTime: Long,
        modifiedTime: Long,
        isOwnedByMe: Boolean,
        metaDataJson: String,
        shareFileList: ArrayList<Parcelable>,
        lastModifierId: String
    ): Bundle {
        val bundle = Bundle()
        bundle.putString("space_id", spaceId)
        bundle.putString("item_id", itemId)
        bundle.putString("title", title)
        bundle.putString("memo", memo)
        bundle.putString("owner_id", ownerId)
        bundle.putString("last_modifier_id", lastModifierId)
        bundle.putLong("created_time", createdTime)
        bundle.putLong("modified_time", modifiedTime)
        bundle.putBoolean("is_owned_by_me", isOwnedByMe)
        var metaDataMap: HashMap<String, Any>? = null
        // Empty text and the literal text "null" skip parsing, so meta_data is stored as null. A
        // JSONException also leaves it null after the stack trace is printed.
        if (!TextUtils.isEmpty(metaDataJson) && !TextUtils.equals(
                metaDataJson,
                "null"
            )
        ) {
            try {
                val jsonObject = JSONObject(metaDataJson)

                metaDataMap =
                    if (jsonObject !== JSONObject.NULL) jsonObjectToMap(jsonObject) else hashMapOf()
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        bundle.putSerializable("meta_data", metaDataMap)
        bundle.putParcelableArrayList("share_file_list", shareFileList)
        return bundle
    }

    @JvmStatic
    @Throws(JSONException::class)
    fun jsonArrayToList(array: JSONArray): ArrayList<Any> {
        val list: ArrayList<Any> = ArrayList()
        val size = array.length()
        for (i in 0 until size) {
            var value = array[i]
            // Leaf values such as strings, numbers, booleans and JSONObject.NULL are added
            // unchanged, and only containers are converted. For example, [1,{"a":[2]}] becomes the
            // list [1, {a=[2]}].
            if (value is JSONArray) {
                value = jsonArrayToList(value)
            } else if (value is JSONObject) {
                value = jsonObjectToMap(value)
            }
            list.add(value!!)
        }
        return list
    }

    @JvmStatic
    @Throws(JSONException::class)
    fun jsonObjectToMap(jsonObject: JSONObject): HashMap<String, Any> {
        val map = HashMap<String, Any>()
        val keys = jsonObject.keys()
        while (keys.hasNext()) {
            val key = keys.next()
            var value = jsonObject[key]
            // The same conversion runs per key, so {"k":{"n":[1]}} becomes a map whose "k" entry
            // is itself a map holding an ArrayList.
            if (value is JSONArray) {
                value = jsonArrayToList(value)
            } else if (value is JSONObject) {
                value = jsonObjectToMap(value)
            }
            map[key] = value
        }
        return map
    }
}
