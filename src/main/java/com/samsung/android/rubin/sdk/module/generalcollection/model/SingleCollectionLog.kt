/*
 * Holds one collection entry: an id, a key-value map, a timestamp and a timezone id.
 */
package com.samsung.android.rubin.sdk.module.generalcollection.model

import java.util.HashMap
import java.util.TimeZone

data class SingleCollectionLog(
    var collectionId: String = "",
    var cd: Map<String, String> = HashMap(),
    var time: Long = System.currentTimeMillis(),
    var timezone: String = TimeZone.getDefault().id
)
