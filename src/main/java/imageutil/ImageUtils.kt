/*
 * Helpers for images referenced by path or content Uri. They copy the EXIF rotation from an open
 * descriptor into a file, read a JSON value stored in the MakerNote tag, resolve a display name
 * and MIME type for a Uri, and run small byte-array and ContentValues checks. getMimeType builds
 * on getFileNameFromUri, which queries the content resolver, reads the first row through
 * getDisplayName, and falls back to the Uri's last segment. Most failures are logged and turned
 * into empty, null or default results, while toFixedLengthBytes throws when a value does not fit.
 */
package imageutil

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.CursorIndexOutOfBoundsException
import android.media.ExifInterface
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.text.TextUtils
import android.webkit.MimeTypeMap
import app.log2.AppLogger
import app.reminder.helper.CapturedUrlExtractor
import app.reminder.helper.JsonObjectConverter
import app.reminder.helper.JsonToStringFunction
import app.util4.ExceptionLog
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.io.IOException
import java.math.BigInteger
import java.util.Locale
import java.util.Optional

object ImageUtils {
    @JvmStatic
    fun copyExifInfo(parcelFileDescriptor: ParcelFileDescriptor?, path: String?) {
        // A null descriptor is only logged, and the target file is left untouched.
        if (parcelFileDescriptor == null) {
            AppLogger.logError("ImageViewerUtilsLib", "copyExifInfo failed")
            return
        }
        try {
            // The target path must be non-null; a null path throws NullPointerException, which the
            // IOException handler does not catch.
            val exifInterface = ExifInterface(path!!)
            AppLogger.logInfo("ImageViewerUtilsLib", "writeToFile: end new ExifInterface")
            val fileDescriptor = parcelFileDescriptor.fileDescriptor
            AppLogger.logInfo("ImageViewerUtilsLib", "getExifOrientation: started")

            // Normal orientation is the default when the source cannot be read, and it is never copied.
            var orientation = ExifInterface.ORIENTATION_NORMAL
            try {
                orientation = ExifInterface(
                    fileDescriptor
                ).getAttributeInt("Orientation", ExifInterface.ORIENTATION_NORMAL)
            } catch (e: IOException) {
                AppLogger.logError("ImageViewerUtilsLib", "getExifOrientation: e" + e.message)
            }
            // Only rotations by 90, 180 or 270 degrees are copied to the target; any other value leaves
            // its attribute as it was.
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90 || orientation == ExifInterface.ORIENTATION_ROTATE_180 || orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                exifInterface.setAttribute("Orientation", orientation.toString())
            }
            if (!TextUtils.isEmpty("")) {
                val jsonObject = JsonObject()
                jsonObject.addProperty("capturedUrl", "")
                exifInterface.setAttribute("MakerNote", Gson().toJson(jsonObject))
            }
            // Attributes reach the target file only here. An IOException earlier in the method
            // skips the save.
            exifInterface.saveAttributes()
        } catch (e: IOException) {
            AppLogger.logError("ImageViewerUtilsLib", "writeToFile: e :" + e.message)
        }
    }

    @JvmStatic
    fun getCapturedUrl(path: String?): String {
        var capturedUrl = ""
        try {
            // Parses the MakerNote text as JSON and maps it through three converters to a string.
            // Any step that yields null ends in "", and a parse error is caught and also gives "".
            val exifInterface = ExifInterface(path!!)
            // The raw MakerNote is logged only on non-user builds.
            if (!AppLogger.isUserBuild()) {
                AppLogger.logDebug(
                    "ImageViewerUtilsLib",
                    "getCapturedUrl makerNote: " + exifInterface.getAttribute("MakerNote")
                )
            }
            val attribute = exifInterface.getAttribute("MakerNote")
            if (attribute != null) {
                capturedUrl =
                    Optional.ofNullable(JsonParser().parse(attribute))
                        .map(
                            JsonObjectConverter()
                        ).map(
                            CapturedUrlExtractor()
                        ).map(
                            JsonToStringFunction()
                        )
                        .orElse("") as String
            }
        } catch (e: Exception) {
            ExceptionLog.logException(e, "getCapturedUrl e: ", "ImageViewerUtilsLib")
        }
        return capturedUrl
    }

    @JvmStatic
    fun getDisplayName(cursor: Cursor?): String? {
        var displayName: String? = null
        if (cursor != null) {
            try {
                // If the cursor is empty, getString throws CursorIndexOutOfBoundsException, which
                // is logged and leaves the name null.
                val columnIndex = cursor.getColumnIndex("_display_name")
                cursor.moveToFirst()
                if (columnIndex != -1) {
                    displayName = cursor.getString(columnIndex)
                }
            } catch (e: CursorIndexOutOfBoundsException) {
                AppLogger.logError("ImageViewerUtilsLib", "copyFileFromUriToProvider: e :" + e.toString())
            }
        }
        // Slashes are removed from the name; for example, "a/b.jpg" becomes "ab.jpg".
        return if (displayName != null) displayName.replace("/", "") else null
    }

    @JvmStatic
    fun getFileNameFromUri(context: Context, uri: Uri?): String? {
        val tag = "ImageViewerUtilsLib"
        AppLogger.logDebug(
            tag,
            "getFileNameFromFileUri: started, fileUri : " + (if (AppLogger.isUserBuild()) "fileUri" else uri)
        )
        var fileName: String? = null
        if (uri == null) {
            AppLogger.logError(tag, "getFileNameFromFileUri uri is null")
            return null
        }
        var cursor: Cursor? = null
        try {
            // Queries with no projection, selection or sort order. The cursor is closed on every
            // path, including when an error is rethrown.
            cursor = context.contentResolver.query(uri, null as Array<String?>?, null as String?, null as Array<String?>?, null as String?)
            fileName = getDisplayName(cursor)
        } catch (e: Exception) {
            AppLogger.logError(tag, "copyFileFromUriToProvider: e :" + e.toString())
        } catch (t: Throwable) {
            if (cursor != null) {
                cursor.close()
            }
            throw t
        }
        if (cursor != null) {
            cursor.close()
        }
        return if (TextUtils.isEmpty(fileName)) {
            val uriString = uri.toString()
            uriString.substring(uriString.lastIndexOf(File.separator) + 1)
        } else {
            fileName
        }
    }

    @JvmStatic
    fun getMimeType(context: Context, uri: Uri): String? {
        var fileNameFromUri = getFileNameFromUri(context, uri)
        if (fileNameFromUri == null) {
            fileNameFromUri = uri.toString()
        }
        // The extension is the text after the last dot, lower-cased. A name with no dot uses the
        // whole name: "photo.PNG" gives "png", and "photo" gives "photo".
        val substring = fileNameFromUri!!.substring(fileNameFromUri.lastIndexOf(".") + 1).lowercase(Locale.getDefault())
        var mimeTypeFromExtension = MimeTypeMap.getSingleton().getMimeTypeFromExtension(substring)
        // An unknown extension defaults to "image/jpeg", so the returned value is never null.
        if (mimeTypeFromExtension == null) {
            mimeTypeFromExtension = "image/jpeg"
        }
        return mimeTypeFromExtension
    }

    // Left-pads with zeros, or drops a leading sign byte, so the result is exactly `length` bytes.
    @JvmStatic
    fun toFixedLengthBytes(length: Int, bigInteger: BigInteger): ByteArray {
        val byteArray = bigInteger.toByteArray()
        if (byteArray.size == length) {
            return byteArray
        }
        if (byteArray.size < length) {
            val byteArray2 = ByteArray(length)
            // Copies into the right end of the array so the magnitude is kept; for example, 1 with
            // length 4 gives [0,0,0,1]. Negative values are padded with zeros, not sign-extended.
            System.arraycopy(byteArray, 0, byteArray2, length - byteArray.size, byteArray.size)
            return byteArray2
        } else if (byteArray.size != length + 1 || byteArray[0] != 0.toByte()) {
            throw IllegalArgumentException("value is too large to be represented in " + length + " bytes")
        } else {
            return byteArray.copyOfRange(1, byteArray.size)
        }
    }

    @JvmStatic
    fun isNegativeInt(cv: ContentValues, key: String?): Boolean {
        // A missing key, a value that cannot be read as an integer, or a negative number all count
        // as negative; zero does not.
        val asInteger = cv.getAsInteger(key)
        return asInteger == null || asInteger < 0
    }

    @JvmStatic
    fun isNegativeLong(values: ContentValues, key: String?): Boolean {
        // Follows the same rule as isNegativeInt, applied to long values.
        val asLong = values.getAsLong(key)
        return asLong == null || asLong < 0L
    }
}
