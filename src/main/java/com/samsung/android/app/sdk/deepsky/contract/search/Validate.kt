/*
 * Guards that throw SearchException on failure, building the message lazily so it is only computed
 * when a check fails.
 */
package com.samsung.android.app.sdk.deepsky.contract.search

class Validate {
    companion object {
        @JvmStatic
        fun checkTrue(value: Boolean, lazyMessage: () -> Any) {
            if (!value) {
                val message = lazyMessage.invoke()
                throw SearchException(message.toString())
            }
        }

        @JvmStatic
        fun <T> notNull(value: T?, lazyMessage: () -> Any): T {
            if (value == null) {
                val message = lazyMessage.invoke()
                throw SearchException(message.toString())
            } else {
                return value
            }
        }
    }
}
