// Stand-in for the Samsung Cloud SDK's UrlUtil: query-string building and the server address by country.
package com.samsung.android.sdk.scloud.util

import android.content.Context
import java.net.URLEncoder

object UrlUtil {
    /** Appends `name=value` (encoded) after '?' when [first], else after '&'; a null value adds nothing. */
    @JvmStatic
    fun addUrlParameter(url: StringBuilder, name: String, value: String?, first: Boolean) {
        if (value == null) return
        url.append(if (first) '?' else '&').append(name).append('=').append(encode(value))
    }

    @JvmStatic
    fun encode(value: String?): String = if (value == null) "" else URLEncoder.encode(value, "UTF-8")

    /**
     * The given base URL when there is one; otherwise none, since no policy server told this
     * device where the service is (the SDK's callers then report "no base URL").
     */
    @JvmStatic
    fun getBaseUrl(context: Context?, baseUrlOrCountry: String?): String? =
        if (baseUrlOrCountry != null && baseUrlOrCountry.startsWith("http")) baseUrlOrCountry else null
}
