/*
 * Keeps the backup service as a Context, builds a PreferenceData from it, and holds the repository
 * and serializer config that the other backup writers reach through this object. Its two static
 * helpers write JSON to a path as UTF-8: writeJsonFile serializes any object with Gson and reports
 * success as a Boolean, while writeJsonObjectFile writes a JSONObject's text.
 */
package app.pref

import android.content.Context
import app.defaults.SerializerConfig
import app.migration.CategoryDialogConsumer
import com.google.gson.Gson
import com.samsung.android.app.reminder.data.migration.BackupService
import java.io.FileWriter
import java.io.IOException
import java.nio.charset.StandardCharsets
import org.json.JSONObject

class BackupFileWriter(service: BackupService,
                       val repository: CategoryDialogConsumer,
                       val jsonSerializers: SerializerConfig
) {
    val context : Context
    val preferenceData : PreferenceData
    init {
        // The service is assigned directly as the Context.
        this.context = service
        this.preferenceData = PreferenceData(service)
    }

    companion object {
        /**
         * The file is created or truncated; an IOException while opening or serializing is printed
         * and returned as false, and use closes the writer in both cases.
         */
        fun writeJsonFile(jsonObject: Any?, filePath: String): Boolean {
            try {
                FileWriter(filePath, StandardCharsets.UTF_8).use({
                    Gson().toJson(jsonObject, it)
                    return true
                })
            } catch (e: IOException) {
                e.printStackTrace()
                return false
            }
        }

        /**
         * An IOException is only printed here, so the caller gets no result to check.
         */
        fun writeJsonObjectFile(filePath: String, jsonObject: JSONObject) {
            try {
                FileWriter(filePath, StandardCharsets.UTF_8).use { writer ->
                    val jsonText = jsonObject.toString()
                    writer.write(jsonText)
                    writer.flush()
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

}
