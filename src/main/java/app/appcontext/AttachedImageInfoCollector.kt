/*
 * Collects one JSON description per attached image into the resultArray supplied at construction,
 * so repeated invoke calls on one instance accumulate in that shared array. Each call resolves a
 * file-provider URI, grants read access to it and records it, then reads the file's EXIF data for
 * time, geolocation and orientation. IOException and JSONException are logged and end the filling
 * early; invoke returns Unit.
 */
package app.appcontext

import android.content.Context
import android.content.Intent
import android.media.ExifInterface
import app.log3.WelnetixUtils
import com.samsung.android.app.reminder.base.utils.FileUtils2
import com.samsung.android.app.reminder.base.utils.ImageUtils
import com.samsung.android.app.reminder.model.type.AttachedFile
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import output.OutputUtils
import java.io.IOException

class AttachedImageInfoCollector(context: Context, resultArray: JSONArray) : Function1<Any, Any> {
    val context = context
    val resultArray = resultArray
    override fun invoke(o: Any) : Any {
        val file = o as AttachedFile
        val attachedImageInfo = JSONObject()
        try {
            val absoluteImagePath = file.getAbsoluteImagePath(context)
            val uri = FileUtils2.getFileProviderUri(context, absoluteImagePath)
            if (uri != null) {
                // Read access is granted to the Welnetix agent package so it can open the image
                // through this URI.
                context.grantUriPermission("com.samsung.android.welnetix.agent", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
                attachedImageInfo.put("uri", uri.toString())
            } else {
                WelnetixUtils.logInfo("[GET ATTACHED IMAGE INFO] Image Uri is empty")
            }
            // EXIF is read even when no URI was found, so an entry can carry metadata without a
            // uri key.
            val ei = ExifInterface(absoluteImagePath)
            OutputUtils.addExifTimeInfo(ei, attachedImageInfo)
            OutputUtils.addExifGeoLocation(ei, attachedImageInfo)
            // A missing Orientation tag is read as 1 before conversion to degrees.
            attachedImageInfo.put("orientation", ImageUtils.exifOrientationToDegrees(ei.getAttributeInt("Orientation", 1)))
        } catch (e: IOException) {
            WelnetixUtils.logError("[OutputUtils][GET ATTACHED IMAGE INFO] Error on attached image's uri parsing: $e")
        } catch (e: JSONException) {
            WelnetixUtils.logError("[OutputUtils][GET ATTACHED IMAGE INFO] Error on attached image's uri parsing: $e")
        } finally {
            // The entry is added even when it could not be filled
            resultArray.put(attachedImageInfo)
        }
        return Unit
    }
}
