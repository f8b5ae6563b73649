// Stands in for androidx.appsearch:appsearch AppSearchException (not served here): a failed AppSearch call with its result code.
package androidx.appsearch.exceptions

open class AppSearchException @JvmOverloads constructor(
    @JvmField val resultCode: Int,
    message: String? = null,
    cause: Throwable? = null,
) : Exception(message, cause) {
    fun getResultCode(): Int = resultCode
}
