// Stand-in for the SCSP SDK's HashUtil: file SHA-256, upload checksum and the download validation key.
package com.samsung.scsp.framework.core.util

import com.samsung.scsp.framework.core.ScspException
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.security.MessageDigest

object HashUtil {
    private fun hex(bytes: ByteArray): String = bytes.joinToString("") { "%02x".format(it) }

    private fun sha256(text: String): String =
        hex(MessageDigest.getInstance("SHA-256").digest(text.toByteArray(Charsets.UTF_8)))

    /** Every caller catches the IOException of an unreadable file. */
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

    /** The checksum sent with an upload: SHA-256 of the file hash joined with the access token. */
    @JvmStatic
    fun makeChecksum(hash: String?, accessToken: String?): String = sha256((hash ?: "") + (accessToken ?: ""))

    /** The key that proves a downloaded blob belongs to this account: SHA-256 of hash and token. */
    @JvmStatic
    fun generateValidationKey(hash: String?, token: String?): String = sha256((hash ?: "") + ":" + (token ?: ""))
}
