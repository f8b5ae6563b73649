package com.samsung.android.app.sdk.deepsky.search

/**
 * Graphall query or mutation response structure
 *
 * {
"data": {},
"errors": []
}
 */
data class Response(val data: String? = null, val errors: List<Error>? = null)
