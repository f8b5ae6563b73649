/*
 * Holds the shared string keys for search requests, responses, errors and promises, plus the
 * command ids; Command reuses COMMAND_ID_CANCEL as its CANCEL id.
 */
package com.samsung.android.app.sdk.deepsky.contract.search

class Contract {
    companion object {
        const val PROMISE: String = "promise"
        const val PROMISE_ID: String = "promiseId"
        const val SUBSCRIPTION: String = "subscription"
        const val QUERY: String = "query"
        const val VARIABLE: String = "variable"

        const val RESPONSE: String = "response"
        const val RESPONSE_GZIP: String = "response_gzip"

        const val COMMAND: String = "command"
        const val COMMAND_SEARCH: String = "command_search"
        const val REQUEST_SEARCH: String = "request_search"
        const val RESPONSE_SEARCH: String = "response_search"

        /**
         * Command.fromId matches these ids by exact string equality, and Command.STATE repeats
         * this value as a literal, so both must stay equal.
         */
        const val COMMAND_ID_STATE: String = "state"
        const val COMMAND_ID_CANCEL: String = "cancel"

        const val DATA: String = "data"
        const val HEADERS: String = "headers"
        const val ERRORS: String = "errors"
        const val MESSAGE: String = "message"

        const val NOTIFY_URL: String = "notifyUri"
    }
}
