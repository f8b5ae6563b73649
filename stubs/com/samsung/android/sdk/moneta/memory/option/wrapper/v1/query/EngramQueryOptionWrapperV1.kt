// Stand-in for the maker's Moneta SDK class EngramQueryOptionWrapperV1 (v1 parcel form of the engram query option).
package com.samsung.android.sdk.moneta.memory.option.wrapper.v1.query

/** v1 wire form of the engram query, in parcel order. */
data class EngramQueryOptionWrapperV1(
    val startDate: Long? = null,
    val endDate: Long? = null,
    val placeId: String? = null,
    val placeRadius: Int = 0,
    val poiCategoryList: MutableList<String?>? = null,
    val placeNameList: MutableList<String?>? = null,
    val timeBucketList: MutableList<Int>? = null,
    val travelStateTypeList: MutableList<Int>? = null,
    val useOrMask: Int = 0,
    val orderBy: Int = 0,
    val sortOrder: String? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val radius: Double? = null,
    val useData: Boolean = false,
)
