// Stands in for the maker's personal-data (moneta) SDK object
// com.samsung.android.sdk.moneta.preference.session.datasource.SafeJson: a lenient JSON decoder that gives null
// instead of throwing on bad input (UsageReportParser turns null into its own error).
package com.samsung.android.sdk.moneta.preference.session.datasource

import kotlinx.serialization.json.Json

object SafeJson {
    val json: Json = Json {
        ignoreUnknownKeys = true
        isLenient = true
        coerceInputValues = true
    }

    inline fun <reified T> decodeFromString(string: String): T? =
        try {
            json.decodeFromString<T>(string)
        } catch (e: Exception) {
            null
        }
}
