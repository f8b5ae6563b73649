/*
 * Bundles the inputs for sorting search results: uuids matched by local search, possibly null, and
 * a similarity score per uuid.
 */
package com.samsung.android.app.reminder.ui.list

import java.util.concurrent.ConcurrentHashMap

data class SearchListSortParams(
  val localSearchResultUuidList: List<String>?,
  val searchResultSimilarityList: ConcurrentHashMap<String, Float>,
)
