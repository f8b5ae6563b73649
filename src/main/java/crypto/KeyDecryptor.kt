package crypto

/**
 * Decrypts the values the app keeps hidden with its signing-certificate key. That decryption is not
 * reproduced here: every call fails, so callers take their "can't decrypt" path (an empty result).
 */
object KeyDecryptor {
    @JvmStatic
    fun decrypt(key: String, encrypted: String): String {
        throw UnsupportedOperationException("hidden values are not decrypted in this build")
    }
}
