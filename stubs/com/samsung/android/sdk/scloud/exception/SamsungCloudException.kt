// Stand-in for the Samsung Cloud SDK's SamsungCloudException: a checked failure carrying the SDK's numeric error type.
package com.samsung.android.sdk.scloud.exception

open class SamsungCloudException : Exception {
    private val type: Long

    constructor(message: String?, type: Long) : super(message) { this.type = type }
    constructor(cause: Throwable?, type: Long) : super(cause?.message, cause) { this.type = type }
    constructor(message: String?) : this(message, UNKNOWN_ERROR)
    constructor(cause: Throwable?) : this(cause, UNKNOWN_ERROR)

    /** The SDK error code (an HTTP-style status or one of the 999xxxxxx client codes). */
    fun getType(): Long = type

    override fun toString(): String = "SamsungCloudException(type=$type, message=$message)"

    companion object {
        const val UNKNOWN_ERROR: Long = 999999999L
    }
}
