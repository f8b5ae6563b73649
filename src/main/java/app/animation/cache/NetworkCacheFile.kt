/*
 * Serves two roles around one untyped owner. As a FloatingAware it hands out the second child of a
 * floating layout. As a network cache it streams downloaded data into a file under the owner's
 * cache directory: writeToCache builds the name with cacheFileName, gets the folder from
 * getCacheDir, then copies the stream. The two roles share only owner, so each role's methods need
 * owner to have the matching type.
 */
package app.animation.cache

import android.view.View
import app.scroll.FloatingLayoutBase
import com.airbnb.lottie.network.FileExtension
import com.google.android.material.oneui.floatingactioncontainer.FloatingAware
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

// The owner is either a floating layout or Lottie's cache provider, depending on the role in use.
open class NetworkCacheFile(val owner: Any?) : FloatingAware {
    override fun getStartView(type: FloatingAware.PositionType): View? {
        return when (type) {
            // A null owner yields null, and index 1 means the layout's second child.
            FloatingAware.PositionType.START_FIRST -> (owner as FloatingLayoutBase?)?.getChildAt(1)
            else -> null
        }
    }

    fun getCacheDir(): File {
        val file =
            File(
                (owner as android.content.Context).cacheDir,
                "lottie_network_cache"
            )
        // A plain file with the folder's name would make mkdirs fail, so it is removed first.
        if (file.isFile) file.delete()
        if (!file.exists()) file.mkdirs()
        return file
    }

    @Throws(IOException::class)
    fun writeToCache(url: String, inputStream: InputStream, extension: FileExtension): File {
        // Passing true picks the temporary extension, so the written file ends with tempExtension
        // rather than the final extension.
        val fileName: String = cacheFileName(url, extension, true)
        val file = File(getCacheDir(), fileName)
        try {
            val output: OutputStream = FileOutputStream(file)
            try {
                val buffer = ByteArray(1024)
                while (true) {
                    val read: Int = inputStream.read(buffer)
                    if (read == -1) {
                        break
                    }
                    output.write(buffer, 0, read)
                }
                output.flush()
            } finally {
                output.close()
            }
        } finally {
            // The outer finally closes the input stream even when opening or writing the output
            // fails.
            inputStream.close()
        }
        return file
    }

    companion object {
        @JvmStatic
        fun cacheFileName(url : String, extension : FileExtension, file : Boolean) : String {
            val sb = StringBuilder("lottie_cache_")
            val suffix: String =
                if (file) extension.tempExtension() else extension.extension
            // Keeps only letters, digits and underscores, e.g. "a.b/c-1" becomes "abc1".
            var name = url.replace(Regex("\\W+"), "")
            val length = suffix.length
            // The 13-character prefix plus at most 242 for name and suffix keeps the total within
            // 255; a 5-character suffix allows 237 name characters.
            val i = 242 - length
            if (name.length > i) {
                name = try {
                    val messageDigest =
                        MessageDigest.getInstance("MD5")
                    // An over-long name becomes the 32 hex characters of its MD5 digest.
                    val bytes: ByteArray = messageDigest.digest(name.toByteArray())
                    val hex = StringBuilder()
                    for (b in bytes) {
                        hex.append(String.format("%02x", b))
                    }
                    hex.toString()
                } catch (e: NoSuchAlgorithmException) {
                    // Without MD5 the name is cut to the allowed length instead.
                    name.substring(0, i)
                }
            }
            sb.append(name)
            sb.append(suffix)
            return sb.toString()
        }
    }
}
