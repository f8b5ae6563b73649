/*
 * Provides static stream helpers: a copy loop that counts bytes and a file read built on that
 * loop. It also provides a size check for a two-value BigInteger array, and a counter that
 * release() lowers but never below zero.
 */
package app.util3

import com.airbnb.lottie.network.NetworkFetcher as CacheClient
import app.animation.cache.NetworkCacheFile
import java.io.ByteArrayOutputStream
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.math.BigInteger

object StreamUtils {
    @JvmField var activeCount = 0

    @JvmField @Volatile var sharedClient: CacheClient? = null

    @JvmField @Volatile var sharedListener: NetworkCacheFile? = null

    @JvmStatic
    fun checkPair(pair: Array<BigInteger?>, key: String) {
        if (pair.size != 2 || pair[0] == null || pair[1] == null) {
            throw IllegalArgumentException("'$key' must consist of exactly 2 (non-null) values")
        }
    }

    @JvmStatic
    @Throws(IOException::class)
    fun copyStream(input: InputStream, output: OutputStream): Long {
        var total = 0L
        val buffer = ByteArray(8192)
        var read = input.read(buffer)
        // Only -1 ends the loop, so a read of 0 bytes writes nothing and reads again. The method
        // returns the total number of bytes copied.
        while (read >= 0) {
            output.write(buffer, 0, read)
            total += read.toLong()
            read = input.read(buffer)
        }
        return total
    }

    @JvmStatic
    @Throws(IOException::class)
    fun readFully(input: FileInputStream): ByteArray {
        // The buffer starts at 8192 bytes or the stream's available count, whichever is larger,
        // which limits regrowth on large files.
        val output = ByteArrayOutputStream(Math.max(8192, input.available()))
        copyStream(input, output)
        return output.toByteArray()
    }

    @JvmStatic
    fun release() {
        if (activeCount > 0) {
            activeCount--
        }
    }
}
