// Stand-in for the maker's Moneta SDK class RecommendationsGetOption (recommendations request option; bundle keys mediaIdList and extras).
package com.samsung.android.sdk.moneta.memory.option

import android.os.Bundle

/** Recommendations for the media of [mediaIdList]; [extras] stays null when absent. */
data class RecommendationsGetOption(val mediaIdList: List<String> = emptyList(), val extras: Bundle? = null)
