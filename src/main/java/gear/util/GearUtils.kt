/*
 * Handles JSON exchange files kept in a gearData folder under the app cache. getGearFileUri
 * creates an empty timestamped file there and shares its FileProvider URI with another package,
 * readGearFile reads any content URI back as text, and deleteGearFile removes the cached file
 * named by a URI's last segment. getJsonField reads one string field. Caught IOException and
 * JSONException lead to a null result or a log line instead of propagating.
 */
package gear.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import app.log2.Logger2
import app.util4.StringLog
import org.json.JSONException
import org.json.JSONObject
import strings.StringUtils
import java.io.BufferedReader
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.nio.charset.StandardCharsets

abstract class GearUtils {
    companion object {
        @JvmField
        var pendingFiles: ArrayList<String>? = null

        /**
         * Only the URI's last path segment is used, appended to cacheDir/gearData/, so the delete
         * always targets that folder whatever the rest of the URI says; a null cacheDir does
         * nothing, and a failed delete only logs a warning.
         */
        @JvmStatic
        fun deleteGearFile(context: Context, fileUri: String?) {
            val cacheDir = context.cacheDir
            if (cacheDir != null) {
                val filePath = cacheDir.path + "/gearData/" + Uri.parse(fileUri).lastPathSegment
                if (!Logger2.isUserBuild()) {
                    StringLog.logString("filePath ", filePath, "Gear-GearUtils")
                }
                if (filePath.length > 0) {
                    if (File(filePath).delete()) {
                        return
                    }
                    Logger2.logWarn("Gear-GearUtils", "deleteJsonFile failed")
                }
            }
        }

        /**
         * Returns a content URI for a new empty gear-<millis>.json in cacheDir/gearData, creating
         * the folder when it is absent. Returns null when cacheDir is null, mkdir fails, the file
         * already exists, or an IOException occurs.
         */
        @JvmStatic
        fun getGearFileUri(context: Context, packageName: String?): Uri? {
            var uri: Uri? = null
            val cacheDir = context.cacheDir
            if (cacheDir != null) {
                val file = File(StringUtils.join(cacheDir.path, "/gearData"))
                if (!file.exists()) {
                    Logger2.logInfo("Gear-GearUtils", "getGearFileUri: gearData doesn't exit, create")
                    if (!file.mkdir()) {
                        return null
                    }
                }
                try {
                    // Two calls in the same millisecond produce the same name; createNewFile then
                    // returns false for the second call, which gets null.
                    val file2 = File(file, "gear-" + System.currentTimeMillis() + ".json")
                    if (file2.createNewFile()) {
                        uri = FileProvider.getUriForFile(context, "com.samsung.android.app.reminder.fileprovider", file2)
                        // Read and write on the new file are granted to the package
                        // named by packageName.
                        context.grantUriPermission(packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                    }
                } catch (e: IOException) {
                    Logger2.logError("Gear-GearUtils", "getGearFileUri: create Failed!!!!")
                    e.printStackTrace()
                }
            }
            return uri
        }

        /**
         * Returns the value as a string, or null when the key is absent or getString throws
         * JSONException.
         */
        @JvmStatic
        fun getJsonField(key: String?, feature: JSONObject): String? {
            if (feature.has(key)) {
                try {
                    return feature.getString(key)
                } catch (e: JSONException) {
                    Logger2.logError("Gear-GearUtils", "getJSonObjectField: JSon parsing fail - toJSON: e:" + e)
                    return null
                }
            }
            return null
        }

        /**
         * Reads the content at fileUri as UTF-8 and joins its lines without separators, so "a\nb"
         * comes back as "ab". Returns null when the stream cannot be opened or reading fails, and
         * an opened stream is closed in finally.
         */
        @JvmStatic
        fun readGearFile(context: Context, fileUri: String?): String? {
            val uri = Uri.parse(fileUri)
            var content: String? = null
            var inputStream: InputStream? = null
            try {
                inputStream = context.contentResolver.openInputStream(uri)
                if (inputStream != null) {
                    val bufferedReader = BufferedReader(InputStreamReader(inputStream, StandardCharsets.UTF_8))
                    val sb = StringBuilder()
                    while (true) {
                        val line = bufferedReader.readLine() ?: break
                        sb.append(line)
                    }
                    content = sb.toString()
                }
            } catch (e: IOException) {
                e.printStackTrace()
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            }
            return content
        }
    }
}
