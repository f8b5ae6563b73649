// Stands in for the maker's KMX SDK hash helpers (HashUtils, and the shrunk util.a_2 hex dump): SHA-256 of a string as lower-case hex, bytes as hex.
package com.samsung.android.kmxservice.sdk.util

import java.security.MessageDigest

object HashUtils {
    /** SHA-256 of [value] (UTF-8) as lower-case hex; null stays null. */
    @JvmStatic
    fun hash(value: String?): String? {
        if (value == null) return null
        return toHex(MessageDigest.getInstance("SHA-256").digest(value.toByteArray(Charsets.UTF_8)))
    }

    /** Bytes as lower-case hex ("null" for a null array, as string concatenation would show it). */
    @JvmStatic
    fun toHex(bytes: ByteArray?): String {
        if (bytes == null) return "null"
        val sb = StringBuilder(bytes.size * 2)
        for (b in bytes) sb.append(String.format("%02x", b.toInt() and 0xff))
        return sb.toString()
    }
}
