package com.samsung.android.rubin.sdk.module.generalcollection.model

import java.util.TimeZone

/**
 * The model class to be used for bulk logging.
 * *cdl* is a list for cd value.
 * */
data class MultiCollectionLog(
    var collectionId: String = "",
    var cdl: List<Map<String, String>>,
    var time: Long = System.currentTimeMillis(),
    var timezone: String = TimeZone.getDefault().id
)
