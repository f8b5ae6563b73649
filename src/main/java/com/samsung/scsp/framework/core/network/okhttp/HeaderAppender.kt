/*
 * Lets a BiConsumer of header pairs append each one to an OkHttp builder, non-ASCII values
 * included.
 */
package com.samsung.scsp.framework.core.network.okhttp

import okhttp3.Headers

import java.util.function.BiConsumer

class HeaderAppender(private val headers: Headers.Builder) : BiConsumer<String, String> {
    override fun accept(name: String, value: String) {
        headers.addUnsafeNonAscii(name, value)
    }
}
