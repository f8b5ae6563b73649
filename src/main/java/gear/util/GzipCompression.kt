/*
 * Gzips text as UTF-8 bytes and unpacks such bytes back to text; a round trip keeps the text
 * except for its line breaks, which decompress drops.
 */
package gear.util

import app.log2.Logger2
import java.io.BufferedReader
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.InputStreamReader
import java.io.OutputStream
import java.nio.charset.StandardCharsets
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

abstract class GzipCompression {
    companion object {
        @JvmStatic
        fun compress(text: String?): ByteArray? {
            if (text == null || text.length == 0) {
                Logger2.logError("Gear-GZipCompression", "str is empty")
                return null
            }
            val byteArrayOutputStream = ByteArrayOutputStream(text.length)
            val gzipStream: OutputStream = GZIPOutputStream(byteArrayOutputStream)
            gzipStream.write(text.toByteArray(StandardCharsets.UTF_8))
            // Closing the gzip stream first writes the remaining compressed data and the gzip
            // trailer; reading the buffer before that would give incomplete output.
            gzipStream.close()
            val byteArray = byteArrayOutputStream.toByteArray()
            byteArrayOutputStream.close()
            return byteArray
        }

        /**
         * Null or empty input gives an empty string; otherwise lines are appended with their
         * terminators removed. Input without a valid gzip header throws from the GZIPInputStream
         * constructor, before the try block.
         */
        @JvmStatic
        fun decompress(compressed: ByteArray?): String {
            if (compressed == null || compressed.size == 0) {
                Logger2.logError("Gear-GZipCompression", "compressed is empty")
                return ""
            }
            val sb = StringBuilder()
            val gzipStream = GZIPInputStream(ByteArrayInputStream(compressed))
            val bufferedReader = BufferedReader(InputStreamReader(gzipStream, StandardCharsets.UTF_8))
            try {
                var line = bufferedReader.readLine()
                while (line != null) {
                    sb.append(line)
                    line = bufferedReader.readLine()
                }
            } finally {
                bufferedReader.close()
                gzipStream.close()
            }
            return sb.toString()
        }
    }
}
