/*
 * Maps a header name to every value of that header in one OkHttp response.
 */
package com.samsung.scsp.framework.core.network.okhttp

import okhttp3.Response

import java.util.function.Function

class HeaderValueFunction(private val response: Response) : Function<String, List<String>> {
    override fun apply(name: String) = response.headers.values(name)
}
