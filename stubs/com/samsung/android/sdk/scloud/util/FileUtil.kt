// Stand-in for the Samsung Cloud SDK's FileUtil: MIME type of a file, from an optional JSON table then the platform map.
package com.samsung.android.sdk.scloud.util

import android.content.Context
import android.webkit.MimeTypeMap
import com.google.gson.JsonParser
import java.io.File
import java.util.concurrent.ConcurrentHashMap

object FileUtil {
    private val extraTypes = ConcurrentHashMap<String, String>()

    /** Reads an asset or file holding a JSON object of extension -> MIME type. */
    @JvmStatic
    fun initializeMimeTypeMap(context: Context?, jsonPath: String?) {
        if (jsonPath == null) return
        val text = runCatching { context?.assets?.open(jsonPath)?.bufferedReader()?.readText() }.getOrNull()
            ?: runCatching { File(jsonPath).readText() }.getOrNull() ?: return
        runCatching {
            for ((key, value) in JsonParser.parseString(text).asJsonObject.entrySet()) {
                extraTypes[key.lowercase()] = value.asString
            }
        }
    }

    @JvmStatic
    fun getMimeType(path: String?): String {
        val ext = path?.substringAfterLast('.', "")?.lowercase().orEmpty()
        return extraTypes[ext] ?: MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext) ?: "application/octet-stream"
    }
}
