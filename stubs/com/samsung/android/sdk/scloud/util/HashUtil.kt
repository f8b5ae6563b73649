// Stand-in for the Samsung Cloud SDK's HashUtil: file SHA-256, upload checksums and the request hash header.
package com.samsung.android.sdk.scloud.util

import com.samsung.android.sdk.scloud.exception.SamsungCloudException
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.security.MessageDigest

object HashUtil {
    private fun hex(bytes: ByteArray): String = bytes.joinToString("") { "%02x".format(it) }

    @JvmStatic
    fun sha256(text: String): String = hex(MessageDigest.getInstance("SHA-256").digest(text.toByteArray(Charsets.UTF_8)))

    /** A file that cannot be read throws IOException, which the callers turn into their own error codes. */
    @JvmStatic
    @Throws(IOException::class)
    fun getFileSHA256(file: File): String {
        val digest = MessageDigest.getInstance("SHA-256")
        FileInputStream(file).use { input ->
            val buffer = ByteArray(8192)
            while (true) {
                val n = input.read(buffer)
                if (n < 0) break
                digest.update(buffer, 0, n)
            }
        }
        return hex(digest.digest())
    }

    @JvmStatic
    @Throws(IOException::class)
    fun getFileSHA256(path: String): String = getFileSHA256(File(path))

    /** The checksum the server expects with an upload: SHA-256 of the file hash joined with the token. */
    @JvmStatic
    @Throws(SamsungCloudException::class)
    fun makeChecksum(hash: String?, accessToken: String?): String = sha256((hash ?: "") + (accessToken ?: ""))

    /** The x-sc-hash header: SHA-256 of the account and device identity. */
    @JvmStatic
    fun makeHeaderHash(userId: String?, accessToken: String?, appId: String?, deviceId: String?): String =
        sha256(listOf(userId, accessToken, appId, deviceId).joinToString(":") { it ?: "" })
}
