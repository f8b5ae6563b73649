/*
 * Maps a keyword search reply onto the given SearchHistoryList and completes the waiting Single.
 * Each document becomes a SearchResultItem named after the place. It uses the road address when
 * one exists and addressName otherwise. A transport failure becomes onError unless the subscriber
 * is disposed, and any HTTP reply, successful or not, ends in onSuccess.
 */
package com.samsung.android.app.calendar.commonlocationpicker

import android.text.TextUtils
import android.util.Log
import com.samsung.android.app.calendar.commonlocationpicker.location.json.kakao.poi.KakaoPOIResponse
import com.samsung.android.libcalendar.common.location.Coordinates
import io.reactivex.SingleEmitter
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PoiSearchCallback(
    private val result: SearchHistoryList,
    private val emitter: SingleEmitter<SearchHistoryList>
) : Callback<KakaoPOIResponse> {

    override fun onFailure(call: Call<KakaoPOIResponse>, t: Throwable) {
        Log.e("[LocationPicker] " + "KakaoModelImpl", "Error on search POI: $t")
        if (emitter.isDisposed) return
        emitter.onError(t)
    }

    override fun onResponse(
        call: Call<KakaoPOIResponse>, response: Response<KakaoPOIResponse>
    ) {
        if (response.isSuccessful) {
            response.body()
            // no results: the result list is left as it is
            ?.takeIf { it.meta?.totalCount != 0 }
            ?.let {
                it.documentList.map { document ->
                    val placeName: String = document.placeName
                    val addressName = document.roadAddressName.takeUnless { text ->
                        TextUtils.isEmpty(text)
                    } ?: document.addressName

                    // Coordinates are parsed leniently, so a missing or non-numeric value gives
                    // null. Example: y "37.56" with x "abc" yields an item without Coordinates
                    // rather than an exception.
                    val latitude = document.coordinateY?.let { text -> text.toDoubleOrNull() }
                    val longitude = document.coordinateX?.let { text -> text.toDoubleOrNull() }
                    if (longitude != null && latitude != null) {
                        val coordinates = Coordinates(latitude, longitude)
                        SearchResultItem(coordinates, placeName, addressName)
                    } else {
                        SearchResultItem(null, placeName, addressName)
                    }
                }
                .also { searchResult ->
                    result.setItems(searchResult.toMutableList())
                }
            }
        }

        emitter.onSuccess(result)
    }
}
