/*
 * Reads and writes the pre-notification list kept in a reminder's JSON extra text. Reading parses
 * the text with Gson into a PreNotifyListType, sorts its entries by offset and keeps only version
 * 1. Writing serialises the new list and merges it into the existing extra object under the
 * "pList" key, so that the object's other fields survive. It then returns the merged text.
 */
package com.samsung.android.app.reminder.model.type

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.util.Comparator

object ExtraFieldUtil {

    /** The filter of preNotifyListFromJson (PreNotifyExtraMapper). */
    @JvmStatic
    fun isVersionOne(preNotify: PreNotify): Boolean = preNotify.version == 1


    val gson: Gson = Gson()

    fun preNotifyListFromJson(json: String?): List<PreNotify> {
        return if (json != null) {
            // Malformed JSON or a missing list gives an empty list instead of an exception.
            runCatching {
                gson.fromJson(json, PreNotifyListType::class.java)
            }.getOrNull()?.preNotifyList
                ?.stream()
                ?.sorted(Comparator.comparingInt(PreNotify::offset))
                ?.filter { it.version == 1 }
                ?.toList()
                ?: listOf()
        } else {
            listOf()
        }
    }

    fun preNotifyListToJson(originExtra: String?, preNotifyList: List<PreNotify>?): String? {
        // A null or empty list returns null, so there is no new extra text to store.
        if (preNotifyList.isNullOrEmpty()) return null

        // Original text that is blank, fails to parse or is not a JSON object is replaced by an
        // empty object, and the list is then written onto that fresh object.
        val originExtraJson = originExtra?.takeIf { it.isNotBlank() }?.let {
            runCatching {
                JsonParser.parseString(it)
            }.getOrNull()
        }

        val orginExtraJsonObject = originExtraJson?.takeIf {
            it.isJsonObject
        }?.asJsonObject ?: JsonObject()

        val pListExtraJson = gson.toJsonTree(PreNotifyListType(preNotifyList))

        val pListExtraJsonObject = pListExtraJson.takeIf {
            it.isJsonObject
        }?.asJsonObject ?: JsonObject()

        return mergeJsonObjects(orginExtraJsonObject, pListExtraJsonObject).toString()
    }


    private fun mergeJsonObjects(originJObj: JsonObject, pListJsonObj: JsonObject): JsonObject {

        // With no original "pList" the new list is added to the original, keeping its other
        // fields.
        if (!originJObj.has("pList")) return originJObj.apply { add("pList", pListJsonObj.get("pList")) }

        // Entries are keyed by value, unit and extra. For example, val 10, u "m" and no "e" give
        // the key "10_m_-1", and a missing ver counts as 1. When a key repeats within the same
        // array, the later entry overwrites the earlier one.
        val originPListMap = mutableMapOf<String, Pair<Int, JsonObject>>()
        val pListMap = mutableMapOf<String, Pair<Int, JsonObject>>()

        originJObj.get("pList").asJsonArray.forEach { jsonElement ->
            val preNotifyJsonObject = jsonElement.asJsonObject
            val ver = preNotifyJsonObject["ver"]?.asInt ?: 1
            val value = preNotifyJsonObject["val"]?.asInt ?: 0
            val unit = preNotifyJsonObject["u"]?.asString ?: ""
            val extra = preNotifyJsonObject["e"]?.asInt ?: -1
            val key = "${value}_${unit}_$extra"

            originPListMap[key] = Pair(ver, preNotifyJsonObject)
        }

        pListJsonObj.get("pList").asJsonArray.forEach { jsonElement ->
            val preNotifyJsonObject = jsonElement.asJsonObject
            val ver = preNotifyJsonObject["ver"]?.asInt ?: 1
            val value = preNotifyJsonObject["val"]?.asInt ?: 0
            val unit = preNotifyJsonObject["u"]?.asString ?: ""
            val extra = preNotifyJsonObject["e"]?.asInt ?: -1
            val key = "${value}_${unit}_$extra"

            pListMap[key] = Pair(ver, preNotifyJsonObject)
        }

        val mergePListJsonObjectList = mutableListOf<JsonObject>()

        // Only keys from the new list survive, and entries found only in the original are dropped.
        // When a key is in both lists, the higher ver wins and a tie keeps the new entry. Output
        // order follows the first appearance of each key in the new list.
        pListMap.keys.toSet().forEach { preNotifyKey ->
            originPListMap[preNotifyKey].let {
                val pListPair = pListMap[preNotifyKey]!!
                if (it == null) {
                    mergePListJsonObjectList.add(pListPair.second)
                } else {
                    val originVersion = it.first
                    val pListVersion = pListPair.first

                    if (originVersion == pListVersion) {
                        mergePListJsonObjectList.add(pListPair.second)
                    } else if (originVersion > pListVersion) {
                        mergePListJsonObjectList.add(it.second)
                    } else {
                        mergePListJsonObjectList.add(pListPair.second)
                    }
                }
            }
        }

        val returnPListJsonArray = JsonArray()
        mergePListJsonObjectList.forEach {
            returnPListJsonArray.add(it)
        }

        // This replaces the original "pList" array while keeping the object's other fields.
        originJObj.add("pList", returnPListJsonArray)

        return originJObj
    }

}
