// Stand-in for the Samsung Cloud SDK's StreamParser: reads a response body as UTF-8 text.
package com.samsung.android.sdk.scloud.network

import com.samsung.android.sdk.scloud.exception.SamsungCloudException
import java.io.IOException
import java.io.InputStream

object StreamParser {
    @JvmStatic
    @Throws(SamsungCloudException::class)
    fun parseString(inputStream: InputStream?): String {
        if (inputStream == null) throw SamsungCloudException("There is no response body.", 999000012L)
        try {
            return inputStream.bufferedReader(Charsets.UTF_8).readText()
        } catch (e: IOException) {
            throw SamsungCloudException(e, 999000012L)
        }
    }
}
