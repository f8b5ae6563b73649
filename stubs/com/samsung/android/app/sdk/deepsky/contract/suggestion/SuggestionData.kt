// Stand-in for the maker's DeepSky SDK contract class SuggestionData (one entry of a suggestion).
package com.samsung.android.app.sdk.deepsky.contract.suggestion

/** One suggestion entry; [url] is the intent URI its action starts (SuggestionHandle). */
data class SuggestionData(val url: String? = null)
