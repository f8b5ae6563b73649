// Stand-in for the Samsung Cloud SDK's ByteBufferWriter: copies a response stream to an output, reporting the bytes written.
package com.samsung.android.sdk.scloud.network

import com.samsung.android.sdk.scloud.exception.SamsungCloudException
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.io.RandomAccessFile

object ByteBufferWriter {
    fun interface BufferWriterListener {
        @Throws(SamsungCloudException::class)
        fun onWritten(written: Long)
    }

    @JvmStatic
    @Throws(SamsungCloudException::class)
    fun write(output: OutputStream, input: InputStream, listener: BufferWriterListener?): Long {
        val buffer = ByteArray(8192)
        var total = 0L
        try {
            while (true) {
                val n = input.read(buffer)
                if (n < 0) break
                output.write(buffer, 0, n)
                total += n
                listener?.onWritten(total)
            }
            output.flush()
        } catch (e: IOException) {
            throw SamsungCloudException(e, 999000012L)
        }
        return total
    }

    /** Writes at the file's current position (a resumed download seeks first); reports each chunk's size. */
    @JvmStatic
    @Throws(SamsungCloudException::class)
    fun write(output: RandomAccessFile, input: InputStream, listener: BufferWriterListener?): Long {
        val buffer = ByteArray(8192)
        var total = 0L
        try {
            while (true) {
                val n = input.read(buffer)
                if (n < 0) break
                output.write(buffer, 0, n)
                total += n
                listener?.onWritten(n.toLong())
            }
        } catch (e: IOException) {
            throw SamsungCloudException(e, 999000012L)
        }
        return total
    }
}
