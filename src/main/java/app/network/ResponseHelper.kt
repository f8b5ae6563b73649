/*
 * Gives response callbacks a common base with error and success handlers, and provides static
 * helpers. These helpers drain an input stream through pooled buffers, build a 304 response that
 * merges in cached headers, and expose an array as an iterator.
 */
package app.network

import com.android.volley.toolbox.ByteArrayPool
import com.android.volley.toolbox.PoolingByteArrayOutputStream
import com.android.volley.Header as HttpHeader
import com.android.volley.VolleyLog as HttpLog
import com.android.volley.Request as HttpRequest
import com.android.volley.NetworkResponse as HttpResponse
import java.io.IOException
import java.io.InputStream
import java.util.TreeSet

abstract class ResponseHelper {
    abstract fun onError(throwable: Throwable)

    abstract fun onSuccess(response: HttpResponse)

    companion object {

        @JvmStatic
        @Throws(IOException::class)
        fun readInputStream(
            inputStream: InputStream,
            entryCount: Int,
            byteArrayPool: ByteArrayPool
        ): ByteArray {
            // entryCount sets the output stream's initial size, and bytes are copied through one
            // pooled buffer of at least 1024 bytes.
            val bytesOut = PoolingByteArrayOutputStream(byteArrayPool, entryCount)
            var buffer: ByteArray? = null
            try {
                buffer = byteArrayPool.getBuf(1024)
                var read: Int
                while (-1 != inputStream.read(buffer).also { read = it }) {
                    bytesOut.write(buffer, 0, read)
                }
                return bytesOut.toByteArray()
            } finally {
                // Cleanup runs on both success and failure: a failed close is only logged, the
                // read buffer goes back to the pool, and the output stream is closed.
                try {
                    inputStream.close()
                } catch (e: IOException) {
                    HttpLog.d("Error occurred when closing InputStream")
                }
                byteArrayPool.returnBuf(buffer)
                bytesOut.close()
            }
        }

        @JvmStatic
        fun mergeNotModified(
            originalRequest: HttpRequest<*>,
            headers: MutableList<HttpHeader>
        ): HttpResponse {
            // Without a cache entry, the 304 carries no body and only the new headers.
            val cacheEntry = originalRequest.cacheEntry
                ?: return HttpResponse(304, null, true, 0L, headers)

            // Names are compared case-insensitively, so a fresh "ETag" hides a cached "etag", and
            // the new headers always win over cached ones.
            val headerNames: MutableSet<String> = TreeSet(String.CASE_INSENSITIVE_ORDER)
            if (headers.isNotEmpty()) {
                for (header in headers) {
                    headerNames.add(header.name)
                }
            }

            val combinedHeaders = ArrayList(headers)
            val allResponseHeaders = cacheEntry.allResponseHeaders
            if (allResponseHeaders != null) {
                if (allResponseHeaders.isNotEmpty()) {
                    for (header in allResponseHeaders) {
                        if (!headerNames.contains(header.name)) {
                            combinedHeaders.add(header)
                        }
                    }
                }
            } else if (cacheEntry.responseHeaders.isNotEmpty()) {
                // Reached only when the entry has no header list, in which case the entry's
                // name-to-value map supplies the cached headers instead.
                for (entry in cacheEntry.responseHeaders.entries) {
                    if (!headerNames.contains(entry.key)) {
                        combinedHeaders.add(HttpHeader(entry.key as String, entry.value as String))
                    }
                }
            }

            // The merged 304 reuses the cached body and marks the response as not modified, with
            // zero network time.
            return HttpResponse(304, cacheEntry.data, true, 0L, combinedHeaders)
        }

        @JvmStatic
        fun <T> iterateArray(array: Array<T>): Iterator<T> = array.iterator()
    }
}
