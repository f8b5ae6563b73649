// Stand-in for the maker's DeepSky SDK contract class SuggestionItem (a suggestion with its data entries).
package com.samsung.android.app.sdk.deepsky.contract.suggestion

/** A suggestion; SuggestionHandle runs the action of its first entry. */
data class SuggestionItem(val items: List<SuggestionData> = emptyList())
