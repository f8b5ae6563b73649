// Stand-in for the Samsung Cloud SDK's JsonUtil: Gson parsing of response bodies and string lists.
package com.samsung.android.sdk.scloud.util

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import com.samsung.android.sdk.scloud.exception.SamsungCloudException
import java.io.InputStream
import java.io.InputStreamReader

object JsonUtil {
    @JvmStatic
    @Throws(SamsungCloudException::class)
    fun toJson(text: String?): JsonObject = try {
        JsonParser.parseString(text ?: "").asJsonObject
    } catch (e: RuntimeException) {
        throw SamsungCloudException(e, 999000012L)
    }

    @JvmStatic
    @Throws(SamsungCloudException::class)
    fun toJson(stream: InputStream): JsonObject = try {
        JsonParser.parseReader(InputStreamReader(stream, Charsets.UTF_8)).asJsonObject
    } catch (e: RuntimeException) {
        throw SamsungCloudException(e, 999000012L)
    }

    /** A list's items as a JSON array of strings. */
    @JvmStatic
    fun toJsonArray(items: Collection<String?>?): JsonArray {
        val array = JsonArray()
        items?.forEach { array.add(it) }
        return array
    }

    /** A JSON array given as text (e.g. "[\"a\",\"b\"]"), or a single value as a one-item array. */
    @JvmStatic
    fun toJsonArray(text: String?): JsonArray {
        if (text == null) return JsonArray()
        return try {
            val element = JsonParser.parseString(text)
            if (element.isJsonArray) element.asJsonArray else JsonArray().apply { add(element) }
        } catch (e: JsonParseException) {
            JsonArray().apply { add(text) }
        }
    }
}
