/*
 * Turns an image name into a Base64 JPEG string. Four fixed names map to bundled drawables, which
 * are rendered and scaled to size by size. Any other name is URL-decoded and resolved under the
 * app's files directory. That path must pass a canonical-path containment check before ImageUtils
 * decodes it at the requested size. The resulting bitmap is compressed, encoded, and always
 * recycled afterwards.
 */
package app.data

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.Base64
import app.log2.Logger2
import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.base.utils.ImageUtils
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.net.URLDecoder

object GearImageUtils {
    /**
     * Returns null for an empty name, an undecodable name, a path outside filesDir, a null or
     * already recycled bitmap; size is used for both width and height.
     */
    fun encodeImageToString(size: Int, imageName: String, context: Context): String? {
        var fileName = ""
        val length = imageName.length
        // The empty-name branch returns, so the value here is whatever the when expression yields,
        // possibly null.
        val decodeScaledBitmap = if (length == 0) {
            Logger2.logWarn("Gear-ImagesBundle", "[encodeImageToString] failed")
            return null
        } else {
            when (imageName) {
                "appcard_thumbnail_message" -> loadResourceBitmap(
                    context, R.drawable.app_card_thumb_message, size
                )

                "appcard_thumbnail_notes" -> loadResourceBitmap(
                    context, R.drawable.app_card_thumb_notes, size
                )

                "appcard_thumbnail_phone" -> loadResourceBitmap(
                    context, R.drawable.app_card_thumb_phone, size
                )

                "appcard_thumbnail_radio" -> loadResourceBitmap(
                    context, R.drawable.app_card_thumb_radio, size
                )

                else -> {
                    try {
                        // Decoding turns "a%20b.jpg" into "a b.jpg" and any "+" into a space; it
                        // can also produce "../" sequences, which is why the path check runs after
                        // decoding.
                        fileName = URLDecoder.decode(imageName, "UTF-8")
                    } catch (e: UnsupportedEncodingException) {
                        Logger2.logInfo("Gear-ImagesBundle", "encodeImageToString: e: $e")
                        return null
                    }
                    val imagePath = context.filesDir.toString() + File.separator.toString() + fileName
                    // For example, a decoded name such as "../shared_prefs/x.xml" resolves outside
                    // filesDir and is rejected here.
                    if (!isInsideDir(context.filesDir, File(imagePath))) {
                        Logger2.logWarn("Gear-ImagesBundle", "[encodeImageToString] invalid image path")
                        return null
                    }
                    ImageUtils.decodeScaledBitmap(
                        size, size, imagePath
                    )
                }
            }
        }

        if (decodeScaledBitmap == null) {
            Logger2.logError("Gear-ImagesBundle", "encodeImageToString: bitmap is null")
            return null
        } else {
            val compressFormat = Bitmap.CompressFormat.JPEG
            if (decodeScaledBitmap.isRecycled) {
                Logger2.logError("Gear-GearImageUtils", "encodeBitmapToString, bitmap is null")
                return null
            } else {
                val byteArrayOutputStream = ByteArrayOutputStream()
                try {
                    // JPEG quality 40 on a 0–100 scale keeps the payload small; a failed compress
                    // is only logged.
                    if (!decodeScaledBitmap.isRecycled && !decodeScaledBitmap.compress(
                            compressFormat,
                            40,
                            byteArrayOutputStream
                        )
                    ) {
                        Logger2.logError("Gear-GearImageUtils", "bitmap is null or compress failed")
                    }
                    // Flag 2 is Base64.NO_WRAP, so the string contains no line breaks.
                    return Base64.encodeToString(byteArrayOutputStream.toByteArray(), 2)
                } finally {
                    // The finally block runs after the return value has been built, so recycling
                    // here cannot corrupt the encoded bytes; no caller ever receives this bitmap.
                    if (!decodeScaledBitmap.isRecycled) {
                        decodeScaledBitmap.recycle()
                    }

                    try {
                        byteArrayOutputStream.close()
                    } catch (e: IOException) {
                        Logger2.logError("Gear-GearImageUtils", "encodeBitmapToString : $e")
                    }
                }
            }
        }
    }

    private fun isInsideDir(baseDir: File, file: File): Boolean {
        return try {
            // The appended separator stops a sibling directory such as "files2" from passing as a
            // prefix of "files", and it also rejects filesDir itself. A resolution error counts as
            // outside.
            file.canonicalPath.startsWith(baseDir.canonicalPath + File.separator)
        } catch (e: IOException) {
            false
        }
    }

    /**
     * Renders the drawable at its intrinsic size and scales it to a square of the given size
     * without filtering. Aspect ratio is not kept.
     */
    fun loadResourceBitmap(context: Context, drawableId: Int, size: Int): Bitmap {
        val drawable: Drawable = context.resources.getDrawable(drawableId, null)
        val canvas = Canvas()
        val createBitmap =
            Bitmap.createBitmap(
                drawable.intrinsicWidth,
                drawable.intrinsicHeight,
                Bitmap.Config.ARGB_8888
            )
        canvas.setBitmap(createBitmap)
        // The bounds must match the bitmap, or draw() would paint nothing or only part of it.
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        drawable.draw(canvas)
        return Bitmap.createScaledBitmap(createBitmap, size, size, false)
    }
}
