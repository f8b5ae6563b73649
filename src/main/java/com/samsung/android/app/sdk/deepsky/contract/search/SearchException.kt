/*
 * Unchecked exception that the Validate checks throw with their failure message.
 */
package com.samsung.android.app.sdk.deepsky.contract.search

class SearchException(msg: String): RuntimeException(msg) {}
